/*
 * A Retrofit interface that declares no calls of its own.
 */
package com.galmevex.network;


public interface MessageApi {
}
