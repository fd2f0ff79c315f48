package org.lorberia.control.server;

public class HeaderSet {

    /**
     * NAME and CMD also serve as the type byte written before those headers in
     * WearableClientSession.send.
     */
    public static final int NAME = 1;

    public static final int CMD = 2;

    /** Header identifier for the json body. */
    public static final int BODY = 16;

    private String packageName;

    private String command;

    private byte[] jsonData;

    private byte[] objectData;

    private String fileName;

    private int sessionId;

    /**
     * Starts true. Within this class, only isEnabled reads it.
     */
    private boolean enabled = true;

    /**
     * Creates new <code>HeaderSet</code> object.
     */
    public HeaderSet() {
        // empty
    }

    /**
     * Retrieve the header from this HeaderSet. <P>
     * 
     * @param headerID headerID the header identifier to
     *            determine which header is being requested.
     * @return the Object being sent in the requested field or null if the
     *         header has not been set.
     * @throws IllegalArgumentException if the header identifier is not a
     *             valid header identifier
     */
    public Object getHeader(final int headerID) {

        // Readable keys are NAME, CMD, 6 and BODY. Any other id throws rather than returning null.
        if (headerID == NAME) {
            return packageName;
        } else if (headerID == CMD) {
            return command;
        } else if (headerID == 6) {
            return fileName;
        } else if (headerID == BODY) {
            return jsonData;
        } else {
            throw new IllegalArgumentException("Invalid Header Identifier");
        }
    }

    /**
     * Retrieve the package name for this packet.
     * 
     * @return package name.
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * Sets the value of a header. Unknown header identifiers are ignored. <P>
     * 
     * @param headerID the identifier for the header
     * @param headerValue Set the header value: a java.lang.String for the
     *            package name and command, a byte[] for the data headers.
     */
    public void setHeader(final int headerID, Object headerValue) {

        // Unknown ids are ignored without error. A value of the wrong type throws
        // ClassCastException, and null clears the field.
        switch (headerID) {
            case BODY :
                jsonData = (byte[]) headerValue;
                break;
            case NAME :
                packageName = (String) headerValue;
                break;
            case CMD :
                command = (String) headerValue;
                break;
            case 17 :
                objectData = (byte[]) headerValue;
                break;
            default :
                break;
        }

    }

    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    public String getCommand() {
        return command;
    }

    public byte[] getJsonData() {
        return jsonData;
    }

    /**
     * Whether current header set is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public String toString() {
        // Logs array sizes only, with 0 for an unset array, so payload bytes never reach the log.
        StringBuffer sb = new StringBuffer();
        sb.append("HeaderSet [");
        sb.append("package name: ").append(packageName);
        sb.append(", command: ").append(command);
        sb.append(", sessionId: ").append(sessionId);
        sb.append(", file name: ").append(fileName);
        sb
                .append(", object size: ")
                .append(objectData == null ? 0 : objectData.length);
        sb.append(", json object size: ").append(jsonData == null ? 0 : jsonData.length);

        sb.append("]");
        return sb.toString();
    }

}
