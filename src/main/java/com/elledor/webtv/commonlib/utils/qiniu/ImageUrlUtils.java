/*
 * Appends a fixed 300x200 imageView2 resize query to URLs containing either of two markers; null,
 * non-matching or already-resized URLs come back unchanged.
 */
package com.elledor.webtv.commonlib.utils.qiniu;

public class ImageUrlUtils {
    private static ImageUrlUtils instance = new ImageUrlUtils();

    private ImageUrlUtils(){

    }

    public static ImageUrlUtils getInstance(){
        return instance;
    }

    public String resizeImageUrl(String oldUrl){
        if (oldUrl!=null&&(oldUrl.contains("i2863.com")||oldUrl.contains("/images-cdn"))){
            // Only an existing "?imageView2/1/" counts as resized, so other query strings still
            // get the suffix.
            if (oldUrl.contains("?imageView2/1/")){
                return oldUrl;
            }else {
                String newUrl = oldUrl+"?imageView2/1/w/300/h/200";
                return newUrl;
            }
        }else {
            return oldUrl;
        }
    }
}
