// Plain stand-in for the JMessage IM SDK (a cloud chat service that can't run here): lets the app's code run.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;
import java.io.File;
import java.io.FileNotFoundException;

/** An image message's content: the local image file. */
public class ImageContent extends MessageContent {
    private final File file;

    public ImageContent(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) throw new FileNotFoundException(String.valueOf(file));
        this.file = file;
    }

    public String getLocalPath() {
        return file.getAbsolutePath();
    }

    public String getLocalThumbnailPath() {
        return file.getAbsolutePath();
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
