/*
 * Runs a string as a command and reads a process's streams fully into strings.
 */
package unnamed

fun Process.readErrorStream(): String  =   errorStream.bufferedReader().use { it.readText() }

fun String.execCommand(): Process  =   Runtime.getRuntime().exec(this)

fun Process.readOutputStream(): String  =   inputStream.bufferedReader().use { it.readText() }
