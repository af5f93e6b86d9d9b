/*
 * Carries the same three fields as AuthV1Body plus two more strings, attr1 and attr3.
 */
package com.velleno.hiai.kotlin.manager.body

data class AuthV2Body(val did: String, val user: String, val pwd: String, val attr1: String, val attr3: String)
