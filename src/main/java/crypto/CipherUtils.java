/*
 * Gathers small static helpers with no state: a letter rotation that shifts ASCII letters ten
 * places in either direction, and RSA support. readPublicKey feeds readKeyBody's text to
 * parsePublicKey and turns I/O, null and key errors into plain Exceptions, and the resulting key
 * can be passed to rsaEncrypt. decodeText reverses a forward rotation.
 */
package crypto;

import android.util.Base64;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * 各种加密方式工具类
 */
public class CipherUtils {
    /**
     * 将字符串中的字母循环移位，其他字符不变
     */
    public static String rotateAlphabet(String text, boolean isSenc) {
        int alphabetSize = text.length();
        int vernam_length = 0;

        char[] rs = new char[alphabetSize + vernam_length];
        char[] strs = text.toCharArray();
        // Each char goes through rotateChar into the same index, so the output keeps the input's
        // length; for example 'y' forward gives 'i' ((24+10)%26=8), and 'i' backward gives 'y'
        // ((8-10+26)%26=24), while digits and punctuation pass through.
        for (int i = 0; i < alphabetSize; ++i) {
            rs[i + vernam_length] = rotateChar(strs[i], isSenc);
        }

        return String.valueOf(rs).substring(0, rs.length - vernam_length);
    }


    /**
     * 单个字母循环移位
     */
    public static char rotateChar(char alpha, boolean isSenc) {
        //字符的加密解密的位移都为10位
        int shift = isSenc ? 10 : -10;

        //小写字母
        if (alpha >= 'a' && alpha <= 'z') {
            //因为 取余时负数为负数  所以需要再加去余的值 然后在减去偏移位置
            return (char) ('a' + (alpha - 'a' + shift + 26) % 26);
        }

        //大写字母
        if (alpha >= 'A' && alpha <= 'Z') {
            //因为 取余时负数为负数  所以需要再加去余的值 然后在减去偏移位置
            return (char) ('A' + (alpha - 'A' + shift + 26) % 26);
        }

        //其他字符不加密解密
        return alpha;
    }


    /**
     * RSA加密算法
     *
     * @param data      明文内容
     * @param publicKey 公钥
     * @return 密文 加密失败返回null
     */
    public static byte[] rsaEncrypt(byte[] data, PublicKey publicKey) {
        try {
            // PKCS#1 v1.5 padding caps one call at 11 bytes less than the key size, e.g. 245 bytes
            // with a 2048-bit key; longer data makes doFinal throw, which ends in the null return.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    // 按解密方向还原字母移位
    public static String decodeText(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        String content = new String(bytes);
        // Passing false shifts letters back by ten, undoing rotateAlphabet(text, true).
        return rotateAlphabet(content, false);
    }


    /**
     * 读取公钥
     */
    public static PublicKey readPublicKey(InputStream inputStream) throws Exception {
        try {
            // readKeyBody consumes the whole stream before parsing, and a null stream surfaces as
            // the NullPointerException caught below.
            String text = readKeyBody(inputStream);
            return parsePublicKey(text);
        } catch (IOException e) {
            throw new Exception("公钥数据流读取错误");
        } catch (NullPointerException e) {
            throw new Exception("公钥输入流为空");
        }
    }

    /**
     * 解析公钥
     */
    public static PublicKey parsePublicKey(String input) throws Exception {
        try {
            byte[] buffer = Base64.decode(input, 0);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // The decoded bytes must be an X.509 SubjectPublicKeyInfo encoding, as
            // X509EncodedKeySpec expects.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (NullPointerException e) {
            throw new Exception("公钥数据为空");
        }
    }


    /**
     * 读取公钥内容
     */
    public static String readKeyBody(InputStream inputStream) throws IOException {
        // Lines starting with '-' are dropped and every other line is kept with a '\r' after it,
        // leaving only the key body for Base64 decoding.
        BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
        String readLine;
        StringBuilder sb = new StringBuilder();
        while ((readLine = br.readLine()) != null) {
            // 跳过以 '-' 开头的行
            if (readLine.charAt(0) == '-') {
                continue;
            } else {
                sb.append(readLine);
                sb.append('\r');
            }
        }

        return sb.toString();
    }

}
