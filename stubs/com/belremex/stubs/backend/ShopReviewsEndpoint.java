package com.belremex.stubs.backend;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;

/**
 * STAND-IN for the appointment service's shop reviews call of the maker's back end: pages the
 * reviews of an appraiser, by its code, from data/shop_reviews.json. The body names the appraiser
 * code and the page (from 1); a page holds PAGE_SIZE reviews and a page past the end is empty.
 */
public class ShopReviewsEndpoint implements HttpHandler {

    /** Reviews in one page, as the app's CarwiseReviewPageHelper counts them */
    public static final int PAGE_SIZE = 10;

    private final BackendServer backend;
    /** The reviews of each appraiser code, read on the first request */
    private JsonNode reviews;

    public ShopReviewsEndpoint(BackendServer backend) {
        this.backend = backend;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonNode body = backend.json(exchange);
        String code = body.path("code").asText("");
        int page;
        try {
            page = Integer.parseInt(body.path("page").asText(""));
        } catch (NumberFormatException e) {
            page = 0;
        }
        synchronized (this) {
            if (reviews == null) {
                reviews = backend.getMapper().readTree(new File(backend.getDataDir(), "shop_reviews.json"));
            }
        }
        JsonNode shopReviews = reviews.get(code);
        if (page < 1) {
            backend.sendError(exchange, 400, "BAD_PAGE", "Invalid page", "The page must be a number from 1");
        } else if (shopReviews == null) {
            backend.sendError(exchange, 404, "NO_SHOP", "Shop not found", "There are no reviews for appraiser " + code);
        } else {
            ObjectNode response = backend.getMapper().createObjectNode();
            ArrayNode items = response.putArray("items");
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, shopReviews.size()); i++) {
                items.add(shopReviews.get(i));
            }
            backend.send(exchange, 200, response);
        }
    }
}
