package app.reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

fun <T: Any> KClass<T>.toJavaClass():Class<T> = (this as ClassBasedDeclarationContainer).jClass as Class<T>

/**
 * 获取对应的包装类型 (Class<T>)
 */
fun <T : Any> KClass<T>.toWrapperClass(): Class<T> {
    // Primitive classes are swapped for their boxed class, for example int becomes Integer, and
    // other classes are returned unchanged. The cast to ClassBasedDeclarationContainer throws if the receiver is of another
    // type.
    val javaClass = (this as ClassBasedDeclarationContainer).jClass as Class<*>

    if (!javaClass.isPrimitive) {
        return javaClass as Class<T>
    }

    return when (javaClass.name) {
        "int" -> Integer::class.java
        "long" -> Long::class.javaObjectType
        "float" -> Float::class.javaObjectType
        "double" -> Double::class.javaObjectType
        "boolean" -> Boolean::class.javaObjectType
        "char" -> Char::class.javaObjectType
        "byte" -> Byte::class.javaObjectType
        "short" -> Short::class.javaObjectType
        "void" -> Void::class.java
        else -> javaClass
    } as Class<T>
}
