package com.ironsource.environment.token

import com.ironsource.environment.GlobalDataReader
import com.ironsource.environment.metadata.MetadataProcessor
import org.json.JSONException
import org.json.JSONObject

class TokenDataCollector {
    private val tokenKeys = ArrayList<String>(TokenKeyList().keys)
    private val globalDataReader = GlobalDataReader()

    @Throws(JSONException::class)
    fun collectTokenData(): JSONObject {
        // Values come only from the keys listed in TokenKeyList, read once into this collector's
        // own copy.
        val data: JSONObject = globalDataReader.getDataByKeys(tokenKeys)

        // Replace the metadata section with its processed form when one is produced
        MetadataProcessor.process(data.optJSONObject("md"))?.let {
            // Overwrites the "md" entry; when processing yields null the original section stays
            // unchanged.
            data.put("md", it)
        }

        return data
    }
}
