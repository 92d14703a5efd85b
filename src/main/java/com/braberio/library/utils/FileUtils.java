package com.braberio.library.utils;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

/**
 * 文件工具类
 * <ul>
 * <li>SDPATH : 外部存储根目录, 以分隔符结尾</li>
 * <li>makeDirs / createFile : 创建目录 / 文件</li>
 * <li>readFile / writeFile / writeFileByNio : 读写文本 (UTF-8)</li>
 * <li>delete / deleteFile : 删除文件</li>
 * </ul>
 */
public final class FileUtils {

    public static final String SEP = File.separator;

    /**
     * External storage root with a trailing separator, read once when the class loads.
     */
    public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + SEP;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private FileUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * 外部存储是否已挂载
     */
    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 文件是否存在 (只认普通文件, 目录返回 false)
     */
    public static boolean isFileExist(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists() && file.isFile();
    }

    /**
     * 目录是否存在
     */
    public static boolean isFolderExist(String directoryPath) {
        if (StringUtils.isBlank(directoryPath)) {
            return false;
        }
        File dir = new File(directoryPath);
        return dir.exists() && dir.isDirectory();
    }

    /**
     * Creates the directory named by the whole path, with any missing parents. Returns true when
     * the directory exists afterwards.
     */
    public static boolean makeDirs(String directoryPath) {
        if (StringUtils.isBlank(directoryPath)) {
            return false;
        }
        File dir = new File(directoryPath);
        return (dir.exists() && dir.isDirectory()) || dir.mkdirs();
    }

    /**
     * Creates an empty file, with its missing parent directories. An existing file is left as it
     * is. Returns true when the file exists afterwards.
     */
    public static boolean createFile(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the whole file as UTF-8 text.
     */
    public static String readFile(String filePath) throws IOException {
        InputStream is = null;
        try {
            is = new FileInputStream(filePath);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), UTF_8);
        } finally {
            IOUtils.close(is);
        }
    }

    /**
     * Writes the text as UTF-8, appending when append is true, creating missing parent
     * directories first.
     */
    public static void writeFile(String filePath, String content, boolean append) throws IOException {
        makeParentDirs(filePath);
        Writer writer = null;
        try {
            writer = new OutputStreamWriter(new FileOutputStream(filePath, append), UTF_8);
            writer.write(content == null ? "" : content);
            writer.flush();
        } finally {
            IOUtils.close(writer);
        }
    }

    /**
     * Same result as writeFile, written through a FileChannel.
     */
    public static void writeFileByNio(String filePath, String content, boolean append) throws IOException {
        makeParentDirs(filePath);
        FileOutputStream fos = null;
        FileChannel channel = null;
        try {
            fos = new FileOutputStream(filePath, append);
            channel = fos.getChannel();
            ByteBuffer buffer = ByteBuffer.wrap((content == null ? "" : content).getBytes(UTF_8));
            while (buffer.hasRemaining()) {
                channel.write(buffer);
            }
        } finally {
            IOUtils.close(channel);
            IOUtils.close(fos);
        }
    }

    /**
     * Deletes a file, or a directory with everything in it. Returns true when nothing is left at
     * the path (also when there was nothing to begin with).
     */
    public static boolean deleteFile(String path) {
        if (StringUtils.isBlank(path)) {
            return true;
        }
        return deleteRecursively(new File(path));
    }

    /**
     * Deletes the files directly inside the directory that the filter accepts (the filter gets the
     * directory and each child's name). A missing directory deletes nothing.
     */
    public static void delete(String directoryPath, FilenameFilter filter) {
        if (!isFolderExist(directoryPath)) {
            return;
        }
        File[] files = new File(directoryPath).listFiles(filter);
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteRecursively(file);
        }
    }

    /**
     * "a/b/2019-01-02.log" and "2019-01-02.log" both give "2019-01-02"; a name without a dot
     * comes back as it is (without its folders).
     */
    public static String getFileNameWithoutExtension(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return filePath;
        }
        int separator = filePath.lastIndexOf(File.separatorChar);
        String name = separator == -1 ? filePath : filePath.substring(separator + 1);
        int dot = name.lastIndexOf('.');
        return dot == -1 ? name : name.substring(0, dot);
    }

    private static void makeParentDirs(String filePath) {
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
    }

    private static boolean deleteRecursively(File file) {
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        return file.delete();
    }
}
