package in.telvelor.sackinfolibrary.ulrhelper;

public class WebServices {

    //address of the institute list; a setting, so that a run can point it elsewhere
    public static String INSTITUTE_URL = "http://203.0.113.10:81/api/instituteloginpage";

    //base address of the chosen institute's web service, ending in "/"
    public static String BASE_URL = "";

    /**
     * Each path is appended to BASE_URL. It ends at "UserName=" so the user name follows directly.
     */
    public static final String LOGIN_URL = "login?UserName=";
    public static final String STUD_URL = "student?UserName=";
    public static final String FEES_URL = "fees?UserName=";
    public static final String ATTEND_URL = "attendance?UserName=";
    public static final String EXAMMARK_URL = "exammark?UserName=";
    public static final String NOTICE_URL = "notice?UserName=";
    public static final String LIBBARY_URL = "library?UserName=";
    /**
     * This is a separate endpoint from LIBBARY_URL and takes its own query after "?".
     */
    public static final String LIB = "libarary?";
}
