/*
 * Provides static helpers for file names and sizes. These are extension constants, two whitelist
 * sets filled once in the static block, and byte counts formatted in powers of 1024. They also
 * pull the extension out of a name and check which group an extension falls in. The sets chosen by
 * SUPPORT_TYPE_INQUIRY and SUPPORT_TYPE_RFQ hold the same seventeen extensions, and neither holds
 * mp4 or amr. When given a File, isFileUploadSupport takes the name's extension from getExtension
 * and then looks it up in the chosen set.
 */
package com.cytedor.train.util;

import java.io.File;
import java.util.HashSet;

/**
 * @ClassName FileHelper
 */
public class FileHelper {
    public static final String FILE_EXT_AMR = "amr";
    public static final String FILE_EXT_MP4 = "mp4";
    public static final String FILE_EXT_JPEG = "jpeg";
    public static final String FILE_EXT_JPG = "jpg";
    public static final String FILE_EXT_PNG = "png";
    public static final String FILE_EXT_GIF = "gif";
    public static final String FILE_EXT_BMP = "bmp";
    public static final String FILE_EXT_HTML = "html";
    public static final String FILE_EXT_PDF = "pdf";
    public static final String FILE_EXT_DOC = "doc";
    public static final String FILE_EXT_DOCX = "docx";
    public static final String FILE_EXT_XLS = "xls";
    public static final String FILE_EXT_XLSX = "xlsx";
    public static final String FILE_EXT_PPT = "ppt";
    public static final String FILE_EXT_PPTX = "pptx";
    public static final String FILE_EXT_TXT = "txt";
    public static final String FILE_EXT_ZIP = "zip";
    public static final String FILE_EXT_TIF = "tif";
    public static final String FILE_EXT_RAR = "rar";
    private FileHelper() {
    }

    private static final String LENGTH_FORMAT = "%.1f";
    /**
     * These select the set in isFileUploadSupport; any other int makes it return false.
     */
    public static final int SUPPORT_TYPE_INQUIRY = 1;
    public static final int SUPPORT_TYPE_RFQ = 2;

    private static final long UNIT_SIZE = 1024;

    /**
     * The array is indexed by how many times the size reached 1024, so index 0 is plain bytes.
     */
    private static final String[] sLengthUnits = new String[] { "B", "K", "M", "G", "T"};

    /**
     * Both sets are private and filled only by the static block below, so their contents are fixed
     * once the class has loaded.
     */
    private static HashSet<String> sSupportInquiryTypes = new HashSet<String>();
    private static HashSet<String> sSupportRfqTypes;
    static{
        sSupportInquiryTypes.add(FILE_EXT_JPG);
        sSupportInquiryTypes.add(FILE_EXT_JPEG);
        sSupportInquiryTypes.add(FILE_EXT_PNG);
        sSupportInquiryTypes.add(FILE_EXT_GIF);
        sSupportInquiryTypes.add(FILE_EXT_DOC);
        sSupportInquiryTypes.add(FILE_EXT_DOCX);
        sSupportInquiryTypes.add(FILE_EXT_XLS);
        sSupportInquiryTypes.add(FILE_EXT_XLSX);
        sSupportInquiryTypes.add(FILE_EXT_PPT);
        sSupportInquiryTypes.add(FILE_EXT_PPTX);
        sSupportInquiryTypes.add(FILE_EXT_PDF);
        sSupportInquiryTypes.add(FILE_EXT_TXT);
        sSupportInquiryTypes.add(FILE_EXT_BMP);
        sSupportInquiryTypes.add(FILE_EXT_ZIP);
        sSupportInquiryTypes.add(FILE_EXT_TIF);
        sSupportInquiryTypes.add(FILE_EXT_RAR);
        sSupportInquiryTypes.add(FILE_EXT_HTML);

        sSupportRfqTypes = new HashSet<String>();
        sSupportRfqTypes.add(FILE_EXT_JPG);
        sSupportRfqTypes.add(FILE_EXT_JPEG);
        sSupportRfqTypes.add(FILE_EXT_PNG);
        sSupportRfqTypes.add(FILE_EXT_GIF);
        sSupportRfqTypes.add(FILE_EXT_DOC);
        sSupportRfqTypes.add(FILE_EXT_DOCX);
        sSupportRfqTypes.add(FILE_EXT_XLS);
        sSupportRfqTypes.add(FILE_EXT_XLSX);
        sSupportRfqTypes.add(FILE_EXT_PPT);
        sSupportRfqTypes.add(FILE_EXT_PPTX);
        sSupportRfqTypes.add(FILE_EXT_PDF);
        sSupportRfqTypes.add(FILE_EXT_TXT);
        sSupportRfqTypes.add(FILE_EXT_BMP);
        sSupportRfqTypes.add(FILE_EXT_ZIP);
        sSupportRfqTypes.add(FILE_EXT_TIF);
        sSupportRfqTypes.add(FILE_EXT_RAR);
        sSupportRfqTypes.add(FILE_EXT_HTML);
    }

    public static String getLengthFloatString(long length){
        int index = 0;
        long unit = 1;
        long unitSize = UNIT_SIZE;
        // Each pass moves up one unit, and unit becomes the power of 1024 just reached. Example:
        // 1536 passes once, which gives index 1 and unit 1024, and 1536/1024 is formatted as 1.5K.
        // Values below 1024, including zero and negatives, skip the loop and print in B.
        while(length >= unitSize){
            index++;
            unit = unitSize;
            unitSize *= UNIT_SIZE;
        }
        float len = (float)length / unit;
        return String.format(LENGTH_FORMAT, len) + sLengthUnits[index];
    }

    public static String getLengthIntString(long length){
        int index = 0;
        long unit = 1;
        long unitSize = UNIT_SIZE;
        while(length >= unitSize){
            index++;
            unit = unitSize;
            unitSize *= UNIT_SIZE;
        }
        // Integer division truncates, so 1536 and 2047 both give 1K.
        return length / unit + sLengthUnits[index];
    }

    public final static char EXTENSION_SEPARATOR = '.';
    private final static char PATH_SEPARATOR = '/';

    /**
     * get extension name
     */
    public static String getExtension(String filename) {
        // Null in gives null out, which every check below treats as unsupported.
        if (filename == null) {
            return null;
        }
        // With no dot and no slash this is -1, and the substring below returns the whole name. A
        // trailing dot yields an empty string.
        int extensionPos = filename.lastIndexOf(EXTENSION_SEPARATOR);
        // a separator after the last dot means the dot belongs to a directory name
        if (filename.lastIndexOf(PATH_SEPARATOR) > extensionPos) {
            return "";
        }
        return filename.substring(extensionPos + 1);
    }

    public static boolean isFileUploadSupport(int type, File f){
        // Only the file's own name is passed, so dots in parent directories never reach
        // getExtension here.
        return isFileUploadSupport(type,getExtension(f.getName()));
    }

    public static boolean isFileUploadSupport(int type, String extension){
        if(extension == null)
            return false;
        // Lowercasing lets PDF or Pdf match the lowercase entries in the sets.
        extension = extension.toLowerCase();
        if(type == SUPPORT_TYPE_INQUIRY){
            return sSupportInquiryTypes.contains(extension);
        } else if(type == SUPPORT_TYPE_RFQ){
            return sSupportRfqTypes.contains(extension);
        }
        return false;
    }

    public static boolean isImageFile(String extension){
        if(extension == null)
            return false;
        extension = extension.toLowerCase();
        // Only these five extensions count as images.
        return FILE_EXT_JPG.equals(extension)
                || FILE_EXT_JPEG.equals(extension)
                || FILE_EXT_PNG.equals(extension)
                || FILE_EXT_GIF.equals(extension)
                || FILE_EXT_BMP.equals(extension);
    }

    public static boolean isVideoFile(String extension){
        if(extension == null)
            return false;
        extension = extension.toLowerCase();
        // Only mp4 counts as video.
        return FILE_EXT_MP4.equals(extension);
    }

    public static boolean isAudioFile(String extension){
        if(extension == null)
            return false;
        extension = extension.toLowerCase();
        // Only amr counts as audio.
        return FILE_EXT_AMR.equals(extension);
    }
}
