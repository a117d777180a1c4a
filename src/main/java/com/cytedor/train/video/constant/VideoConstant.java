/*
 * Treats null, empty text and the literal words "null" and "string" as empty content; every other
 * string counts as content.
 */
package com.cytedor.train.video.constant;

public class VideoConstant {
    public static  boolean isContentEmpty(String content){
        if (content == null || content.equals("null") || content.equals("") || content.equals("string")){
            return true;
        }else {
            return false;
        }
    }
}
