/*
 * Holds one library record as Gson parses it from the loan service's JSON, with a plain getter and
 * setter for each field.
 */
package in.telvelor.sackinfolibrary;

public class LibaraModel {
    /**
     * Gson matches JSON keys to these field names exactly, since no alternate names are declared.
     * Spellings such as Acession_NO and isSucess must therefore stay exactly as the server sends
     * them.
     */
    private String Acession_NO;
    private String Status;
    private String Issue_Date;
    private String Due_Date;
    private String Return_Date;
    private String Material_Type;
    private String Title;
    private String Author;
    /**
     * Declared as Object, so Gson stores whatever JSON type arrives here, such as a string, a
     * number or null.
     */
    private Object StudentID;
    private Object Password;
    /**
     * LibararyActivity checks the first element's isSucess for "FAIL" on the raw JSON, not through
     * this field.
     */
    private String isSucess;

    public String getAcession_NO() {
        return Acession_NO;
    }

    public void setAcession_NO(String Acession_NO) {
        this.Acession_NO = Acession_NO;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getIssue_Date() {
        return Issue_Date;
    }

    public void setIssue_Date(String Issue_Date) {
        this.Issue_Date = Issue_Date;
    }

    public String getDue_Date() {
        return Due_Date;
    }

    public void setDue_Date(String Due_Date) {
        this.Due_Date = Due_Date;
    }

    public String getReturn_Date() {
        return Return_Date;
    }

    public void setReturn_Date(String Return_Date) {
        this.Return_Date = Return_Date;
    }

    public String getMaterial_Type() {
        return Material_Type;
    }

    public void setMaterial_Type(String Material_Type) {
        this.Material_Type = Material_Type;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public String getAuthor() {
        return Author;
    }

    public void setAuthor(String Author) {
        this.Author = Author;
    }

    public Object getStudentID() {
        return StudentID;
    }

    public void setStudentID(Object StudentID) {
        this.StudentID = StudentID;
    }

    public Object getPassword() {
        return Password;
    }

    public void setPassword(Object Password) {
        this.Password = Password;
    }

    public String getIsSucess() {
        return isSucess;
    }

    public void setIsSucess(String isSucess) {
        this.isSucess = isSucess;
    }
}
