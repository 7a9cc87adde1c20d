/*
 * Declares no methods; SuggestSession implements it so holders can store sessions abstractly.
 */
package app.search.task;

public interface SearchRequest {

}
