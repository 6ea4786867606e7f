package com.prinoza.baselibrary.data

import com.luck.picture.lib.entity.LocalMedia

/**
 * What the picker returned: one picture in single mode (image), several in multiple mode (images).
 */
class PhotoResult private constructor(val images: List<LocalMedia>) {

    /** The first (in single mode the only) picture. */
    val image: LocalMedia
        get() = images[0]

    companion object {
        @JvmStatic
        fun of(media: LocalMedia): PhotoResult? = of(listOf(media))

        /** Null when nothing was picked. */
        @JvmStatic
        fun of(media: List<LocalMedia>): PhotoResult? = if (media.isEmpty()) null else PhotoResult(ArrayList(media))
    }
}
