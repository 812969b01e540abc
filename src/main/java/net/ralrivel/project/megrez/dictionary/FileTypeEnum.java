/*
 * Catalogues the file formats the app recognises, each with a numeric id, a lowercase label, a
 * dotted extension and an icon resource. fromId resolves a stored id through an explicit switch,
 * while fromLabel scans getAll for a matching label; both return null when nothing fits. Only the
 * document formats point at a drawable; the video, image, archive and audio entries carry 0 as
 * imgId.
 */
package net.ralrivel.project.megrez.dictionary;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.cjjskjdx.R;

public enum FileTypeEnum {
    //文档类
    Doc(1, "doc", ".doc", R.mipmap.file_type_doc),
    Docx(2, "docx", ".docx", R.mipmap.file_type_doc),
    Ppt(3, "ppt", ".ppt", R.mipmap.file_type_ppt),
    Pptx(4, "pptx", ".pptx", R.mipmap.file_type_ppt),
    Xls(5, "xls", ".xls", R.mipmap.file_type_xls),
    Xlsx(6, "xlsx", ".xlsx", R.mipmap.file_type_xls),
    Txt(7, "txt", ".txt", R.mipmap.file_type_txt),
    Pdf(8, "pdf", ".pdf", R.mipmap.file_type_pdf),

    //视频类
    Mp4(9, "mp4", ".mp4",0),
    Flv(10, "flv", ".flv",0),

    //图片类
    Jpg(11, "jpg", ".jpg", 0),
    Jpeg(12, "jpeg", ".jpeg", 0),
    Png(13, "png", ".png", 0),
    Swt(14, "swf", ".swf", 0),
    Gif(15, "gif", ".gif", 0),

    //压缩包类
    Rar(16, "rar", ".rar",0),
    Zip(17, "zip", ".zip",0),

    //音频类
    Wav(18, "wav", ".wav",0);

    /**
     * Numeric id; fromId repeats these numbers in its switch, so a new entry needs a matching case
     * there too.
     */
    private final int value;

    private final String label;

    /**
     * Extension with its leading dot, e.g. ".pdf", as opposed to the bare label "pdf".
     */
    private final String ext;

    /**
     * Drawable resource id for the file icon, or 0 for types without one; 0 is never a valid
     * Android resource id.
     */
    private final int imgId;

    private FileTypeEnum(int value,String label,String ext,int imgId){
        this.value = value;
        this.label = label;
        this.ext = ext;
        this.imgId = imgId;
    }

    /**
     * Returns null for any id outside 1 to 18, e.g. fromId(19) or fromId(0), so callers get no
     * type rather than a default.
     */
    public static FileTypeEnum fromId(int id) {
        FileTypeEnum fileType = null;
        switch (id) {
            case 1:
                fileType = FileTypeEnum.Doc;
                break;
            case 2:
                fileType = FileTypeEnum.Docx;
                break;
            case 3:
                fileType = FileTypeEnum.Ppt;
                break;
            case 4:
                fileType = FileTypeEnum.Pptx;
                break;
            case 5:
                fileType = FileTypeEnum.Xls;
                break;
            case 6:
                fileType = FileTypeEnum.Xlsx;
                break;
            case 7:
                fileType = FileTypeEnum.Txt;
                break;
            case 8:
                fileType = FileTypeEnum.Pdf;
                break;
            case 9:
                fileType = FileTypeEnum.Mp4;
                break;
            case 10:
                fileType = FileTypeEnum.Flv;
                break;
            case 11:
                fileType = FileTypeEnum.Jpg;
                break;
            case 12:
                fileType = FileTypeEnum.Jpeg;
                break;
            case 13:
                fileType = FileTypeEnum.Png;
                break;
            case 14:
                fileType = FileTypeEnum.Swt;
                break;
            case 15:
                fileType = FileTypeEnum.Gif;
                break;
            case 16:
                fileType = FileTypeEnum.Rar;
                break;
            case 17:
                fileType = FileTypeEnum.Zip;
                break;
            case 18:
                fileType = FileTypeEnum.Wav;
                break;
        }
        return fileType;
    }

    public static FileTypeEnum fromLabel(String fileType) {
        // Null or all-whitespace input returns null before any lookup is made.
        if (fileType == null || fileType.trim().length() <= 0) {
            return null;
        }

        List<FileTypeEnum> fileTypeList = getAll();
        // Input is lowercased but not trimmed, so "PDF" finds Pdf while " pdf" with a space does
        // not; the label is compared, not the extension, so ".pdf" also finds nothing.
        fileType = fileType.toLowerCase();
        Iterator<FileTypeEnum> iterator = fileTypeList.iterator();
        while (iterator.hasNext()) {
            FileTypeEnum item = iterator.next();
            if (item.getLabel().equals(fileType)) {
                return item;
            }
        }

        return null;
    }

    /**
     * Wraps a fresh values() array in a fixed-size list, so add or remove on the result throws
     * UnsupportedOperationException.
     */
    public static List<FileTypeEnum> getAll() {
        List<FileTypeEnum> fileTypeList = Arrays.asList(values());
        return fileTypeList;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getExt() {
        return ext;
    }

    public int getImgId() {
        return imgId;
    }
}
