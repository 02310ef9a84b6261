package com.lanvano.banana.modules.route

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.SerializationService
import com.google.gson.Gson
import com.lanvano.banana.infrastructure.BananaApplication
import com.lanvano.generalloanlib.infrastructure.PageRoutes
import java.lang.reflect.Type

/**
 * How ARouter turns the objects a route carries (withObject, @Autowired fields of object type) into
 * text and back: with the app's own Gson, so the models read the same as from the server.
 */
@Route(path = PageRoutes.Service.SERIALIZATION_SERVICE)
class JsonSerializationService : SerializationService {

    private var gson = Gson()

    override fun init(context: Context) {
        gson = BananaApplication.get(context).gson
    }

    override fun <T> json2Object(input: String?, clazz: Class<T>): T = gson.fromJson(input, clazz)

    override fun object2Json(instance: Any?): String = gson.toJson(instance)

    override fun <T> parseObject(input: String?, clazz: Type): T = gson.fromJson(input, clazz)
}
