// Stand-in for com.twilio.chat.Paginator (Twilio Programmable Chat SDK), which no registry serves:
// one page of a list, with the way to the next page.
package com.twilio.chat;

import java.util.ArrayList;
import java.util.List;

public class Paginator<T> {

    private final List<T> all;
    private final int from;
    private final int pageSize;

    Paginator(List<T> all, int from, int pageSize) {
        this.all = all;
        this.from = from;
        this.pageSize = pageSize;
    }

    public List<T> getItems() {
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    public boolean hasNextPage() {
        return from + pageSize < all.size();
    }

    public void requestNextPage(CallbackListener<Paginator<T>> listener) {
        if (!hasNextPage()) {
            ChatService.post(() -> listener.onError(
                    new ErrorInfo(ChatService.ERROR_NOT_FOUND, "No next page")));
            return;
        }
        Paginator<T> next = new Paginator<>(all, from + pageSize, pageSize);
        ChatService.post(() -> listener.onSuccess(next));
    }
}
