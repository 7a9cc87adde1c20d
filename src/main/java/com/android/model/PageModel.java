package com.android.model;

import java.util.List;

/**
 * One page of rows read from the database: the rows, the number of pages, and a non-null next
 * cursor while more pages follow. Each list type has its own subclass.
 */
public class PageModel<T> {
    private int count;
    private String next;
    private List<T> results;

    public void setCount(int count) {
        this.count = count;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<T> getResults() {
        return results;
    }

    public void setResults(List<T> results) {
        this.results = results;
    }
}
