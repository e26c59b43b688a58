/*
 * Compares a dot-separated version tag with the built-in version 2.69, part by part as integers,
 * after padding the shorter one with zeros. isNewVersion lets every part decide, while
 * isNewBigVersion lets only the first two parts decide.
 */
package com.bralarix.bigmouth.utils;

import java.util.Arrays;

public class VersionUtils {

    public static boolean isNewBigVersion(String newTag) {
        return isNewVersion(newTag, 2);
    }

    public static boolean isNewVersion(String newTag) {
        return isNewVersion(newTag, Integer.MAX_VALUE);
    }

    private static boolean isNewVersion(String newTag, int newTagCompareVersionLastIndex) {
        String currentVersion = "2.69";

        String[] newParts = newTag.split("\\.");
        String[] oldParts = currentVersion.split("\\.");

        // 确保两个数组长度一致（不足补"0"）
        int length = newParts.length;
        if (newParts.length > oldParts.length) {
            String[] temp = new String[newParts.length];
            Arrays.fill(temp, "0");
            System.arraycopy(oldParts, 0, temp, 0, oldParts.length);
            oldParts = temp;
        } else if (newParts.length < oldParts.length) {
            String[] temp = new String[oldParts.length];
            Arrays.fill(temp, "0");
            System.arraycopy(newParts, 0, temp, 0, newParts.length);
            newParts = temp;
            length = oldParts.length;
        }

        for (int i = 0; i < length; i++) {
            // A non-numeric part makes parseInt throw NumberFormatException.
            int newPartInt = Integer.parseInt(newParts[i]);
            int oldPartInt = Integer.parseInt(oldParts[i]);

            if (newPartInt < oldPartInt) {
                return false; // 远端小，直接返回false
            } else if (newPartInt > oldPartInt && i < newTagCompareVersionLastIndex) {
                return true;
            }
        }
        return false; // 在比较范围内没有更新的版本，返回false
    }

}
