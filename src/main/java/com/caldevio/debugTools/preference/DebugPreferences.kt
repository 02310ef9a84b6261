/*
 * Provides property delegates that keep debug settings in one private SharedPreferences file, so a
 * subclass declares fields with preference(...) and uses them like plain variables. Each delegate
 * uses its explicit key if one is given, otherwise the property name. Reads fall back to the
 * default when nothing is stored. Writes use apply(), so they are queued asynchronously instead of
 * being committed before the setter returns. shownAs attaches a display title to any delegate and
 * forwards every read and write unchanged.
 */
package com.caldevio.debugTools.preference

import android.content.Context
import android.content.SharedPreferences
import com.caldevio.debugTools.MsDebugToolsManager
import java.lang.reflect.ParameterizedType
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * 简化持久化数据的存储方式
 * [BooleanPreference] 用于boolean类型的状态持久化
 * [StringPreference] 用于String类型状态持久化
 * [EnumPreference] 用于枚举类型的状态持久化
 *
 * 具体使用案例
 *  fun openAnonymous() {
 *         anonymousSwitch = true
 *   }
 *
 *   fun closeAnonymous() {
 *        anonymousSwitch = false
 *    }
 *
 *    private var anonymousSwitch by preference(false)
 */
open class DebugPreferences<T> {

    private val fileName = "debug_preference"

    /**
     * Created on the first read or write of any delegated property, not when the object is built.
     * If MsDebugToolsManager.context is still null at that point, the access throws
     * IllegalStateException, and the next access tries again because lazy does not cache a failed
     * initializer.
     */
    private val sharedPreferences: SharedPreferences
            by lazy {
                MsDebugToolsManager.context?.getSharedPreferences(
                    fileName,
                    Context.MODE_PRIVATE
                )
                    ?: throw IllegalStateException("Context is null!")
            }

    /**
     * 对与boolean数据持久化的委托
     */
    protected fun preference(defaultValue: Boolean, key: String? = null) =
        BooleanPreference(
            defaultValue,
            key
        )

    protected fun <T> shownAs(property: ReadWriteProperty<in DebugPreferences<*>, T>, name: String) =
        PreferenceUIWrapper(
            property,
            PreferenceUIConfig(name)
        )

    /**
     * 对与String数据持久化的委托
     */
    protected fun preference(defaultValue: String, key: String? = null) =
        StringPreference(
            defaultValue,
            key
        )

    /**
     * 对与枚举类型的数据持久化的委托
     */
    protected fun <T : Enum<T>> preference(defaultValue: T, key: String? = null) =
        EnumPreference(
            defaultValue,
            key
        )

    open class PreferenceUIConfig(val title: String)

    /**
     * Adds only uiConfig for display; storage behaviour comes entirely from real.
     */
    class PreferenceUIWrapper<T>(
        val real: ReadWriteProperty<in DebugPreferences<*>, T>,
        val uiConfig: PreferenceUIConfig,
    ) : ReadWriteProperty<DebugPreferences<*>, T> {
        override fun getValue(thisRef: DebugPreferences<*>, property: KProperty<*>): T {
            return real.getValue(thisRef, property)
        }

        override fun setValue(thisRef: DebugPreferences<*>, property: KProperty<*>, value: T) {
            real.setValue(thisRef, property, value)
        }
    }

    class BooleanPreference(
        private val defaultValue: Boolean,
        private val key: String? = null,
    ) : ReadWriteProperty<DebugPreferences<*>, Boolean> {

        override fun getValue(thisRef: DebugPreferences<*>, property: KProperty<*>): Boolean {
            // Example: a property dnsFailSwitch declared with preference(false) reads the key
            // "dnsFailSwitch" and returns false until a value is written.
            return thisRef.sharedPreferences
                .getBoolean(key ?: property.name, defaultValue)
        }

        override fun setValue(
            thisRef: DebugPreferences<*>,
            property: KProperty<*>,
            value: Boolean,
        ) {
            thisRef.sharedPreferences
                .edit()
                .putBoolean(key ?: property.name, value)
                .apply()
        }
    }

    class StringPreference(
        private val defaultValue: String,
        private val key: String? = null,
    ) : ReadWriteProperty<DebugPreferences<*>, String> {
        override fun getValue(thisRef: DebugPreferences<*>, property: KProperty<*>): String {
            // The non-null assertion relies on the non-null default, since getString returns
            // defaultValue when the key is missing.
            return thisRef.sharedPreferences
                .getString(key ?: property.name, defaultValue)!!
        }

        override fun setValue(
            thisRef: DebugPreferences<*>,
            property: KProperty<*>,
            value: String,
        ) {
            thisRef.sharedPreferences
                .edit()
                .putString(key ?: property.name, value)
                .apply()
        }
    }

    class EnumPreference<T : Enum<T>>(
        private val defaultValue: T,
        private val key: String? = null,
    ) : ReadWriteProperty<DebugPreferences<*>, T> {
        override fun getValue(thisRef: DebugPreferences<*>, property: KProperty<*>): T {
            val name = thisRef.sharedPreferences
                .getString(key ?: property.name, null)
                ?: return defaultValue
            // The enum class comes from the property's declared type, not from defaultValue. If
            // that type's classifier is not a class, the default is returned.
            val enumClass = (property.returnType.classifier as? KClass<*>)?.java
                ?: return defaultValue
            // Matches the stored name against the class's constants. A name that no longer exists,
            // or a class with no enum constants, falls back to defaultValue: stored "OLD" against
            // constants A and B returns the default.
            @Suppress("UNCHECKED_CAST")
            return (enumClass.enumConstants as Array<out Enum<*>>?)?.firstOrNull { it.name == name } as T?
                ?: defaultValue
        }

        /**
         * Storing the name rather than the ordinal keeps saved values valid when constants are
         * reordered.
         */
        override fun setValue(thisRef: DebugPreferences<*>, property: KProperty<*>, value: T) {
            thisRef.sharedPreferences
                .edit()
                .putString(key ?: property.name, value.name)
                .apply()
        }
    }

    abstract class Factory<T> {
        /**
         * Reads T from the subclass's generic superclass, so the subclass must extend Factory<X>
         * directly with a concrete class X. It then makes the first constructor in X's declared
         * constructor array accessible, which also reaches private ones, and calls it with no
         * arguments.
         */
        private val instance by lazy {
            ((javaClass.genericSuperclass as ParameterizedType)
                .actualTypeArguments.first() as Class<*>)
                .declaredConstructors
                .first()
                .apply {
                    isAccessible = true
                }
                .newInstance() as T
        }

        operator fun invoke(action: T.() -> Unit) {
            whenDebug(action)
        }

        /**
         * 始终返回 release，debug 代码块不会执行
         */
        @Suppress("NOTHING_TO_INLINE", "UNUSED_PARAMETER")
        @JvmName("select")
        inline fun <R> select(release: R, debug: T.() -> R): R {
            return release
        }

        @Suppress("UNUSED_PARAMETER")
        fun whenDebug(action: T.() -> Unit) {
            select(Unit) {
                instance.action()
            }
        }
    }
}
