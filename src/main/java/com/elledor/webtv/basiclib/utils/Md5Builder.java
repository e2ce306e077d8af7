/*
 * Computes message digests of strings and files and renders them as lowercase hex. bytesToHex does
 * the formatting for fileDigest and stringDigest, which accept any algorithm name. md5 and fileMd5
 * are fixed to MD5 and format the result themselves. Failures are printed and returned as an empty
 * string or null rather than thrown.
 */
package com.elledor.webtv.basiclib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Builder {

    public static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f',};

    public static String bytesToHex(byte[] b) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Pads each byte to two digits. Example: byte 0x0A masks to 10 and toHexString gives
            // "a", so "0a" is appended; byte -1 masks to 255 and gives "ff".
            if (Integer.toHexString(0xFF & b[i]).length() == 1) {
                buf.append("0");
                buf.append(Integer.toHexString(0xFF & b[i]));
            } else {
                buf.append(Integer.toHexString(0xFF & b[i]));
            }
        }
        return buf.toString();
    }


    /**
     * 对参数进行md5 加密
     *
     * @param c 加密的数据
     * @return 返回加密后的字符串
     */
    public static String md5(String c) {
        try {
            StringBuilder stringbuilder = new StringBuilder();

            MessageDigest mdTemp = MessageDigest.getInstance("md5");

            // getBytes without a charset uses the platform default encoding, so non-ASCII input is
            // hashed as that encoding's bytes.
            byte[] md = mdTemp.digest(c.getBytes());

            for (int i : md) {
                // Each byte widens to a signed int, so masking is needed. Example: -128 becomes
                // 128, hex "80", before the two-digit padding below.
                i = i & 0xff;

                String s = Integer.toHexString(i);

                if (s.length() == 1) {
                    stringbuilder.append("0" + s);
                } else {
                    stringbuilder.append(s);
                }
            }

            return stringbuilder.toString();
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        }

        // Reached only when no md5 implementation is available.
        return "";

    }

    public static String fileMd5(File file) {
        // Directories and missing paths return null before any reading.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[8192];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8 KB chunks and feeds only the len bytes actually read in each pass.
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 makes the digest a positive number, so the hex has no minus sign; %032x keeps
            // its leading zeros.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            return String.format("%032x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 用指定算法计算文件的摘要
     *
     * @param file      需要提取摘要的文件
     * @param algorithm 算法名称
     * @return 十六进制摘要，失败时返回null
     */
    public static String fileDigest(File file, String algorithm) {

        String dig = null; // 摘要
        FileInputStream fi = null;

        try {

            // An unknown algorithm name throws NoSuchAlgorithmException, which is caught below and
            // leaves dig null.
            MessageDigest digest = MessageDigest.getInstance(algorithm);

            // 读入须要进行提取摘要的文件
            fi = new FileInputStream(file);

            byte[] buff = new byte[2048];
            int len;
            while ((len = fi.read(buff)) != -1) {
                digest.update(buff, 0, len);
            }

            buff = digest.digest(); // 提取摘要

            dig = Md5Builder.bytesToHex(buff);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fi != null) {
                    fi.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dig;
    }

    /**
     * @param algorithm 算法名称
     * @param str       需要加密的字符串
     */
    public static String stringDigest(String str, String algorithm) {
        String dig = null;
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            // Encodes the text as UTF-8 explicitly, unlike md5, which uses the platform default.
            // For example, stringDigest(s, "MD5") equals md5(s) whenever both encodings give the
            // same bytes.
            dig = Md5Builder.bytesToHex(digest.digest(str.getBytes("utf-8")));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return dig;
    }

}
