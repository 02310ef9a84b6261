/*
 * Keeps ID card OCR results for each key in preferences as a single Gson JSON string.
 * loadFromLocal parses that string and returns an empty cache when nothing is stored or parsing
 * throws. Callers change infoMap and then call saveToLocal to write the whole object back.
 * removeCachedInfo loads the cache, deletes the front and back image files for one key, drops that
 * entry and saves, while a parse failure there wipes the stored string.
 */
package com.lanvano.banana.authentication

import com.google.gson.Gson
import com.lanvano.banana.infrastructure.YqdSharedPreferences
import com.lanvano.generalloanlib.models.FaceIdOcrV3VO
import com.lanvano.supertoolkit.customtools.Logger
import java.io.File

class BananaIDCardInfoCache private constructor() {

    /**
     * Gson serializes this field by its name, so renaming it makes entries stored under the old
     * name unreadable.
     */
    var infoMap = HashMap<String, IdCardInfo>()

    fun saveToLocal() {
        // The whole cache is serialized, so each save replaces the stored value rather than
        // merging with it.
        val json = Gson().toJson(this)
        Logger.getInstance().d("saveToLocal: ${infoMap.size} entries")
        YqdSharedPreferences.idCardInfo = json
    }

    companion object {
        // Deletes the card images stored for cacheKey and drops its entry; an unreadable cache is cleared.
        fun removeCachedInfo(cacheKey: String?) {
            val json = YqdSharedPreferences.idCardInfo
            if (json.isEmpty() || cacheKey.isNullOrEmpty()) {
                return
            }
            try {
                val info = Gson().fromJson(json, BananaIDCardInfoCache::class.java)
                info.infoMap[cacheKey]?.frontInfo?.imagePath?.let {
                    val imageFile = File(it)
                    if (imageFile.exists()) {
                        imageFile.delete()
                    }
                }
                info.infoMap[cacheKey]?.backInfo?.imagePath?.let {
                    val imageFile = File(it)
                    if (imageFile.exists()) {
                        imageFile.delete()
                    }
                }
                // The entry is dropped even when a file deletion fails, because delete's result is
                // ignored.
                info.infoMap.remove(cacheKey)
                info.saveToLocal()
            } catch (e: Exception) {
                YqdSharedPreferences.idCardInfo = ""
            }
        }

        fun loadFromLocal(): BananaIDCardInfoCache {
            val infoJson = YqdSharedPreferences.idCardInfo
            if (infoJson.isEmpty()) {
                return BananaIDCardInfoCache()
            }
            return try {
                Gson().fromJson(infoJson, BananaIDCardInfoCache::class.java)
            } catch (e: Exception) {
                // A corrupt stored string is left in place here, whereas removeCachedInfo clears
                // it.
                return BananaIDCardInfoCache()
            }
        }
    }

    class IdCardInfo {
        var token: String? = null
        var frontInfo: IDCardFrontInfo? = null
        var backInfo: IDCardBackInfo? = null
        var timestamp: Long? = null
    }

    class IDCardFrontInfo {
        var name: String? = null
        var gender: String? = null
        var idNumber: String? = null
        var imagePath: String? = null
        var ocrResult: FaceIdOcrV3VO? = null
        var address: String? = null
    }

    class IDCardBackInfo {
        var issueAuthority: String? = null
        var validPeriod: String? = null
        var remark: String? = null
        var ocrResult: FaceIdOcrV3VO? = null
        var imagePath: String? = null
        var validDate: String? = null
    }
}
