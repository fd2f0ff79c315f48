package com.solsatec.plugin.cast.FileSendInThis.p2pentity;

/**
 * 邻居发现的UDP信令，文本形式 "命令:别名:IP:附加信息"
 */
public class SigMessage {
    public static final int ONLINE = 1; // 上线，询问邻居
    public static final int ANSWER = 2; // 应答上线
    public static final int OFFLINE = 3; // 下线

    public int commandNum;
    public String senderAlias;
    public String senderIp;
    public String addition = "";

    public SigMessage(int commandNum, String senderAlias, String senderIp) {
        this.commandNum = commandNum;
        this.senderAlias = senderAlias;
        this.senderIp = senderIp;
    }

    public SigMessage(String str) {
        String[] s = str.split(":", 4);
        commandNum = Integer.parseInt(s[0].trim());
        senderAlias = s.length > 1 ? s[1] : "";
        senderIp = s.length > 2 ? s[2] : "";
        if (s.length > 3)
            addition = s[3];
    }

    public String toString() {
        return commandNum + ":" + senderAlias + ":" + senderIp + ":" + addition;
    }
}
