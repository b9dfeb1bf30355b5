// Stand-in for VasDolly's channel reader (not served by any registry): reads the channel written
// into the package's zip comment; a package without one, or without a file, reads null.
package com.tencent.vasdolly.helper

import android.content.Context
import java.util.zip.ZipFile

object ChannelReaderUtil {
    @JvmStatic
    fun getChannel(context: Context): String? = runCatching {
        // Takes the whole trimmed zip comment, while VasDolly also reads the APK signing block and
        // strips its own framing from a V1 comment.
        ZipFile(context.applicationInfo.sourceDir).use { it.comment?.trim() }
    }.getOrNull()?.ifEmpty { null }
}
