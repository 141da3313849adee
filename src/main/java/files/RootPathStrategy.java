/*
 * Builds, for one FileProvider authority, a map from root name to canonical directory out of the
 * provider's paths xml, and tests whether a path lies under a root. fromProvider resolves the
 * provider, opens its FILE_PROVIDER_PATHS meta-data and walks every start tag, ignoring nesting. A
 * missing provider, missing meta-data, and parse or I/O errors all end in
 * IllegalArgumentException.
 */
package files;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The roots that a FileProvider shares, by name, read from the paths xml that the manifest gives
 * the provider, so that a content Uri made from them is one the provider resolves.
 */
public final class RootPathStrategy {
    public final String authority;
    public final Map<String, File> roots = new HashMap<>();

    public RootPathStrategy(String authority) {
        this.authority = authority;
    }

    /** Reads the android.support.FILE_PROVIDER_PATHS meta-data of the provider with this authority. */
    public static RootPathStrategy fromProvider(Context context, String authority) {
        // GET_META_DATA is needed, or the returned info carries no meta-data to load the xml from.
        ProviderInfo info = context.getPackageManager().resolveContentProvider(authority, PackageManager.GET_META_DATA);
        if (info == null) {
            throw new IllegalArgumentException("Couldn't find meta-data for provider with authority " + authority);
        }
        RootPathStrategy strategy = new RootPathStrategy(authority);
        try (XmlResourceParser parser = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS")) {
            if (parser == null) {
                throw new IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data");
            }
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                if (type != XmlPullParser.START_TAG) {
                    continue;
                }
                File base = null;
                // Only files-path and cache-path tags are mapped, to the app's files and cache
                // directories; any other tag, the enclosing element included, is skipped.
                if ("files-path".equals(parser.getName())) {
                    base = context.getFilesDir();
                } else if ("cache-path".equals(parser.getName())) {
                    base = context.getCacheDir();
                }
                if (base != null) {
                    // A missing path attribute maps the name to the base directory itself.
                    // getCanonicalFile resolves "." and "..", and its IOException becomes the same
                    // IllegalArgumentException. A repeated name replaces the earlier root, since
                    // put overwrites.
                    String path = parser.getAttributeValue(null, "path");
                    strategy.roots.put(parser.getAttributeValue(null, "name"),
                            new File(base, path == null ? "" : path).getCanonicalFile());
                }
            }
        } catch (IOException | XmlPullParserException e) {
            throw new IllegalArgumentException("Failed to parse android.support.FILE_PROVIDER_PATHS meta-data", e);
        }
        return strategy;
    }

    /** True when path is root itself or lies below it. */
    public static boolean isUnderRoot(String path, String root) {
        // One trailing slash is dropped so that either form of root works. For example, root
        // "/data/files/" becomes "/data/files", which matches "/data/files" and
        // "/data/files/a.jpg" but not "/data/filesX", because a child must follow a slash.
        String trimmed = root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
        return path.equals(trimmed) || path.startsWith(trimmed + "/");
    }
}
