/*
 * Holds six independent String properties, each read and written only through its own getter and
 * setter pair, with no validation, conversion or link between fields; every field starts as null
 * and stays null until its setter runs, so callers must expect null from any getter.
 */
package talleno.bocai.com.talleno.bean;

public class Bean {

    /**
     * Setters accept null and empty strings alike, so a null from a getter cannot tell a field
     * never set from one explicitly set to null.
     */
    private String secure;
    private String timeline;
    private String returnInfo;
    private String returnNo;
    private String content;
    private String yu;

    public String getSecure() {
        return secure;
    }

    public void setSecure(String secure) {
        this.secure = secure;
    }

    public String getTimeline() {
        return timeline;
    }

    public void setTimeline(String timeline) {
        this.timeline = timeline;
    }

    public String getReturnInfo() {
        return returnInfo;
    }

    public void setReturnInfo(String returnInfo) {
        this.returnInfo = returnInfo;
    }

    public String getReturnNo() {
        return returnNo;
    }

    public void setReturnNo(String returnNo) {
        this.returnNo = returnNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getYu() {
        return yu;
    }

    public void setYu(String yu) {
        this.yu = yu;
    }
}
