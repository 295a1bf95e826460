package com.torrato.migao.ui.circle.weight;

public class FileUtils {

    /** The file name's extension without the dot, or "" when it has none. */
    public static String getFileFormat(String path) {
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        return dot > slash ? path.substring(dot + 1) : "";
    }
}
