/*
 * Holds one outgoing watch request. SendTask frames data as JSON after a four-byte length and
 * appends the file at filePath when hasFile is set. It uses code and action to match the reply and
 * responseType to decide whether to wait for one.
 */
package com.solsatec.plugin.cast.watch.manager;

/**
 * 发送数据到Wear端参数包装器
 *
 */
public class RequestParams {

    private String action;

    private String code;

    private String data;

    private String packageName;

    private boolean hasFile;
    //额外数据的长度，0 表示没有额外的数据
    private int extraLength;

    private String filePath;
    //默认无返回
    private int responseType;

    public String getPackageName() {
        return packageName;
    }

    /**
     * The payload buffer is sized as 4 + JSON length + this value, so with hasFile set it must
     * cover the whole file.
     */
    public void setExtraLength(int extraLength) {
        this.extraLength = extraLength;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setHasFile(boolean hasFile) {
        this.hasFile = hasFile;
    }

    public String getAction() {
        return action;
    }

    /**
     * SendTask treats 1 as waiting for a broadcast reply and 0 as succeeding right after the
     * write. Any other value ends only through the timeout.
     */
    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean hasFile() {
        return hasFile;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getExtraLength() {
        return extraLength;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCode() {
        return code;
    }

    public int getResponseType() {
        return responseType;
    }
}
