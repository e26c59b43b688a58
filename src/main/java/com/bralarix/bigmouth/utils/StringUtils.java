/*
 * Small string helpers: one removes characters that cannot be encoded as UTF-8, the other tests
 * for null or blank text.
 */
package com.bralarix.bigmouth.utils;

import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;

public class StringUtils {

    public static String removeNonUtf8(String text) {
        // 创建 UTF-8 编码器
        CharsetEncoder encoder = StandardCharsets.UTF_8.newEncoder()
                .onMalformedInput(CodingErrorAction.IGNORE)
                .onUnmappableCharacter(CodingErrorAction.IGNORE);

        // 创建 UTF-8 解码器
        CharsetDecoder decoder = StandardCharsets.UTF_8.newDecoder()
                .onMalformedInput(CodingErrorAction.IGNORE)
                .onUnmappableCharacter(CodingErrorAction.IGNORE);

        // The round trip through UTF-8 with IGNORE actions drops input the encoder rejects, such
        // as an unpaired surrogate, and keeps everything else.
        try {
            // 编码为字节（忽略非法字符）后再解码回字符串
            return decoder.decode(encoder.encode(CharBuffer.wrap(text))).toString();
        } catch (CharacterCodingException e) {
            return "";
        }
    }

    public static boolean isEmpty(String text){
        // Whitespace-only input counts as empty, so "  " gives true.
        return text == null || text.trim().isEmpty();
    }

}
