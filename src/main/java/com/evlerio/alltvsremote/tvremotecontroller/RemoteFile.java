package com.evlerio.alltvsremote.tvremotecontroller;

/**
 * A saved remote as MainActivity lists it, from a file named brand@name@remote_number.txt.
 */
public class RemoteFile {
    String remoteName;
    String brandName;
    String fileName;
    String remoteFileName;
    int testNumber;
}
