/*
 * Holds the parsed institute list. Each entry carries a college name, the base address of that
 * institute's service and a success marker.
 */
package in.telvelor.sackinfolibrary.ulrhelper;

import java.util.List;

public class URLModel {

    /**
     * The field names match the keys CollegeWebService writes: InstituteLoginPage, CollegeName,
     * IPAddress and isSucess.
     */
    private List<InstituteLoginPageBean> InstituteLoginPage;

    public List<InstituteLoginPageBean> getInstituteLoginPage() {
        return InstituteLoginPage;
    }

    public static class InstituteLoginPageBean {
        private String CollegeName;
        private String IPAddress;
        private String isSucess;

        public String getCollegeName() {
            return CollegeName;
        }

        public String getIPAddress() {
            return IPAddress;
        }

        public String getIsSucess() {
            return isSucess;
        }
    }
}
