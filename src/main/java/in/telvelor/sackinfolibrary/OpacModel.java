/*
 * Holds one catalogue search result as Gson fills it from a reply element. Gson matches JSON keys
 * to these field names, so renaming a field stops it being filled. isSucess carries the status
 * that OPACActivity compares with "FAIL". The other seven fields hold the book's title, author,
 * publisher, edition, volume, copies and title number, all as text.
 */
package in.telvelor.sackinfolibrary;

public class OpacModel {

    /**
     * These are all Strings, so OpacAdapter's setText calls treat them as text; an int would be
     * taken as a resource id.
     */
    private String strTitle, strAuthor, strPublisher, strEdition, strVolume, strCopies, strTitleNo;

    public String getIsSucess() {
        return isSucess;
    }

    public void setIsSucess(String isSucess) {
        this.isSucess = isSucess;
    }

    private String isSucess;

    public String getStrTitle() {
        return strTitle;
    }

    public void setStrTitle(String strTitle) {
        this.strTitle = strTitle;
    }

    public String getStrAuthor() {
        return strAuthor;
    }

    public void setStrAuthor(String strAuthor) {
        this.strAuthor = strAuthor;
    }

    public String getStrPublisher() {
        return strPublisher;
    }

    public void setStrPublisher(String strPublisher) {
        this.strPublisher = strPublisher;
    }

    public String getStrEdition() {
        return strEdition;
    }

    public void setStrEdition(String strEdition) {
        this.strEdition = strEdition;
    }

    public String getStrVolume() {
        return strVolume;
    }

    public void setStrVolume(String strVolume) {
        this.strVolume = strVolume;
    }

    public String getStrCopies() {
        return strCopies;
    }

    public void setStrCopies(String strCopies) {
        this.strCopies = strCopies;
    }

    public String getStrTitleNo() {
        return strTitleNo;
    }

    public void setStrTitleNo(String strTitleNo) {
        this.strTitleNo = strTitleNo;
    }


}
