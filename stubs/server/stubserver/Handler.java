// Stand-in for the app's backend (not the real server): one endpoint.
package stubserver;

/**
 * One POST endpoint. What it returns becomes "data" of the success envelope (null allowed):
 * a JsonElement, or any object Gson can serialise (List, Map, ...).
 */
@FunctionalInterface
public interface Handler {

    Object handle(Request req) throws ApiException;
}
