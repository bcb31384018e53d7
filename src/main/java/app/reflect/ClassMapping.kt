package app.reflect

import jj.d_2
import property.b_2

fun <T: Any> b_2<T>.toJavaClass():Class<T> = (this as d_2).a() as Class<T>

/**
 * 获取对应的包装类型 (Class<T>)
 */
fun <T : Any> b_2<T>.toWrapperClass(): Class<T> {
    // Primitive classes are swapped for their boxed class, for example int becomes Integer, and
    // other classes are returned unchanged. The cast to d_2 throws if the receiver is of another
    // type.
    val javaClass = (this as d_2).a() as Class<*>

    if (!javaClass.isPrimitive) {
        return javaClass as Class<T>
    }

    return when (javaClass.name) {
        "int" -> Integer::class.java
        "long" -> java.lang.Long::class.java
        "float" -> java.lang.Float::class.java
        "double" -> java.lang.Double::class.java
        "boolean" -> java.lang.Boolean::class.java
        "char" -> java.lang.Character::class.java
        "byte" -> java.lang.Byte::class.java
        "short" -> java.lang.Short::class.java
        "void" -> java.lang.Void::class.java
        else -> javaClass
    } as Class<T>
}
