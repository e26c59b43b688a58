/*
 * Loads, saves and deletes the current user as JSON text under one key in encrypted preferences.
 * On first load, it moves a user found only in an older plain file into those preferences. The
 * encrypted store is opened anew for each call through the application instance. Saving and
 * deleting turn security and I/O errors into unchecked exceptions, while loading swallows every
 * error and returns null.
 */
package com.bralarix.bigmouth.infrastructure.file;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.application.config.SystemConfig;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.infrastructure.preferences.EncryptedPrefsHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;

public class UserUtils {

    /**
     * Single preference key under which the whole user JSON is stored.
     */
    private static final String PRE_USER_KEY="PRE_USER_KEY";

    public static UserCo load() {
        UserCo userCo = null;
        try {
            EncryptedPrefsHelper encryptedPrefsHelper = new EncryptedPrefsHelper(BigmouthApplication.getInstance());
            String data = encryptedPrefsHelper.getString(PRE_USER_KEY,"");
            // An empty string is the default for a missing key, so it signals that nothing has
            // been stored yet.
            if (!data.equals("")) {
                userCo = JSONObject.parseObject(data, UserCo.class);
            } else {
                // 返回老的数据，然后存入新的地方
                userCo = loadOld();
                // The old file is removed and the user written to encrypted storage only when the
                // file parsed; a missing or unreadable file leaves everything as it was.
                if (userCo != null) {
                    deleteOld();
                    saveUser(userCo);
                }
            }
        } catch (Exception ignored) {
        }
        return userCo;
    }

    private static UserCo loadOld() {
        File file = new File(SystemConfig.generateUserStoreFileName());
        if (file.exists() == false)
            return null;  //文件不存在则返回 null
        int length = (int) file.length(); //获取文件长度
        byte[] data = new byte[length];
        try (FileInputStream fileInputStream = new FileInputStream(file)) {
            int pos = 0;
            int count;
            // 累加每次读取的字节数作为下一次读取的起始位置
            do {
                // read may return fewer bytes than asked for, so each pass fills from pos onward.
                // Example: for a 10-byte file, a first read of 6 sets pos to 6, and the next read
                // asks for at most 4.
                count = fileInputStream.read(data, pos, length - pos);
                if (count > 0)
                    pos += count;
            } while (count != -1 && pos != length);
            String dataStr = new String(data, 0, length);
            return JSONObject.parseObject(dataStr, UserCo.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static void saveUser(UserCo userCo) {
        try {
            EncryptedPrefsHelper encryptedPrefsHelper = new EncryptedPrefsHelper(BigmouthApplication.getInstance());
            encryptedPrefsHelper.saveString(PRE_USER_KEY, JSONObject.toJSONString(userCo));
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void saveUserOld(UserCo userCo) {
        File file = new File(SystemConfig.generateUserStoreFileName());
        if (file.exists())
            file.delete();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(JSONObject.toJSONString(userCo).getBytes());
            fileOutputStream.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void delete() {
        try {
            EncryptedPrefsHelper encryptedPrefsHelper = new EncryptedPrefsHelper(BigmouthApplication.getInstance());
            encryptedPrefsHelper.remove(PRE_USER_KEY);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static void deleteOld() {
        File file = new File(SystemConfig.generateUserStoreFileName());
        if (file.exists())
            file.delete();
    }

}
