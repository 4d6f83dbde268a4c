/*
 * Declares suspending HTTP verbs by path, each with an optional query or a JSON body and an
 * untyped result.
 */
package app.network

import org.json.JSONObject

internal interface ApiClient {
    suspend fun get(path: String, query: String? = null): Any

    suspend fun post(path: String, body: JSONObject): Any

    suspend fun put(path: String, body: JSONObject): Any

    suspend fun patch(path: String, body: JSONObject): Any

    suspend fun delete(path: String): Any
}
