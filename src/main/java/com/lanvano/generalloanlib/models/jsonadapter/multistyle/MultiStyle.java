/*
 * Runtime-retained annotation placed on a type to declare a parent class and its first-level
 * subclasses, so reflection can map a data style value to the matching style class. The other
 * members name the JSON key that holds the style and set optional mapper, JSON modifier and
 * default-value hooks.
 */
package com.lanvano.generalloanlib.models.jsonadapter.multistyle;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 制定父类和多个一级子类，以指定数据 style 和样式类的对应关系
 * <br>
 * 如果某个子类本身有同样名称的字段，请确保它们类型都一致
 *
 * <br>
 * value() : 父类和其下子类的Class对象
 * <br>
 * styleMapper : 当需要把样式id映射为实际对应的styleClass时，指定自定义的映射器。
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MultiStyle {
    /**
     * Class objects of the parent and its subclasses; if a subclass has a field with the same name
     * as another's, both must share one type.
     */
    Class<?>[] value();

    /**
     * JSON key holding the style id; defaults to "style".
     */
    String styleKey() default "style";

    String styleMapperClassName() default "";

    /**
     * Custom StyleMapper used when a style id must be mapped to the real style class; the default
     * is the nested StyleMapper.None type.
     */
    Class<? extends StyleMapper> styleMapper() default StyleMapper.None.class;

    String jsonModifierClassName() default "";

    Class<? extends MultiStyleDeserializerJsonModifier> jsonModifier() default MultiStyleDeserializerJsonModifier.None.class;

    String modelKey() default "";

    boolean useSealedSubclasses() default true;

    // 当样式 data 为 null 时，返回的默认值
    Class<? extends DefaultStyledDataFactory> defaultValueFactory() default DefaultStyledDataFactoryImpl.class;
}
