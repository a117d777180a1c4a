package com.cytedor.train.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The older generation's documents (document/*) and forum (forum/*).
 * <p>
 * Documents: categories, the list of a category by offset and limit, one document with the
 * address of its page (/h5/docforum/material.html?id=N, whose link hands the PDF's address to the
 * app's CourseJS.showGraphicData) and the PDF itself at /docforum/pdf/&lt;id&gt;/&lt;file&gt;, made
 * from the document's stored pages. Comments on a document are PluginCalls' ("material").
 * <p>
 * Forum: the posts newest first by pages counted from 0, with their likes and their comments
 * (PluginCalls' addComment, type "forum"); publishing a post for the logged-in user; a post's
 * photo uploaded as base64 and kept among UploadCalls' OSS objects (bucket gk-user, key
 * forum/&lt;userId&gt;/...), which serves it back.
 * <p>
 * Seed data: seed-docforum.json, lists "materialCategories" ({id, name}), "materials" ({id,
 * categoryId, title, introduction, description, cover, updateTime (ms), file, pages[]}) and
 * "forumPosts" ({id, userId, content, imgs[], time (ms), praises[userId]}).
 */
class DocForumCalls {

    static void register(LocalServer server) {
        server.seed("seed-docforum.json");

        // {} -> obj = [{id, name}]
        server.rpc("getMaterialCategoryList", c -> c.store.list("materialCategories"));

        // {categoryId, offset, limit} -> obj = [list item] of that category, from offset
        server.rpc("getMaterialList", c -> {
            long categoryId = AudioCalls.number(c.required("categoryId", "缺少分类"), "分类不存在");
            if (c.store.byId("materialCategories", categoryId) == null) {
                throw new LocalServer.Failure(2, "分类不存在");
            }
            int offset = Math.max(0, c.integer("offset", 0));
            int limit = Math.max(1, c.integer("limit", 10));
            JsonArray out = new JsonArray();
            int seen = 0;
            for (JsonElement e : c.store.list("materials")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("categoryId").getAsLong() != categoryId || seen++ < offset || out.size() >= limit) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("id", m.get("id"));
                item.addProperty("type", "material");
                item.add("title", m.get("title"));
                item.add("cover", m.get("cover"));
                item.add("introduction", m.get("introduction"));
                item.addProperty("updateTime", m.get("updateTime").getAsString());
                item.addProperty("listType", 1);
                out.add(item);
            }
            return out;
        });

        // {id} -> obj = {id, title, description, cover, url (its page)}
        server.rpc("getMaterialDetail", c -> {
            JsonObject m = material(c.store, c.required("id", "缺少资料"));
            JsonObject out = new JsonObject();
            out.add("id", m.get("id"));
            out.add("title", m.get("title"));
            out.add("description", m.get("description"));
            out.add("cover", m.get("cover"));
            out.addProperty("url", "http://" + c.header("Host") + "/h5/docforum/material.html?id=" + m.get("id").getAsString());
            return out;
        });

        // the document's page: title, description, the link to its PDF, its comments
        server.page("/docforum/material.html", c -> {
            JsonObject m = material(c.store, c.required("id", "缺少资料"));
            String pdf = pdfUrl(c.header("Host"), m);
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                    .append(Store.escape(m.get("title").getAsString())).append("</title></head><body><h3>")
                    .append(Store.escape(m.get("title").getAsString())).append("</h3><p>")
                    .append(Store.escape(m.get("description").getAsString())).append("</p>")
                    .append("<a href=\"javascript:window.CourseJS.showGraphicData('").append(pdf).append(',').append(pdf)
                    .append("')\">查看讲义</a><h4>评论</h4><ul>");
            for (JsonObject comment : AudioCalls.comments(c.store, "material", m.get("id").getAsString())) {
                JsonObject user = c.store.byId("users", comment.get("userId").getAsLong());
                html.append("<li>").append(Store.escape(user == null ? "" : user.get("nickName").getAsString())).append("：")
                        .append(Store.escape(comment.get("content").getAsString())).append("</li>");
            }
            return html.append("</ul></body></html>").toString();
        });

        // GET /docforum/pdf/<id>/<file> -> the document's PDF
        server.context("/docforum/", exchange -> servePdf(server.store(), exchange));

        // {page (from 0), pageSize, appId} -> obj = {content: [post] newest first, totalElements, totalPages}
        server.rpc("getForumList", c -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement e : c.store.list("forumPosts")) {
                posts.add(e.getAsJsonObject());
            }
            posts.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
            int page = Math.max(0, c.integer("page", 0));
            int size = Math.max(1, c.integer("pageSize", 10));
            JsonArray content = new JsonArray();
            for (int i = page * size; i < posts.size() && i < (page + 1) * size; i++) {
                content.add(post(c.store, posts.get(i)));
            }
            JsonObject out = new JsonObject();
            out.add("content", content);
            out.addProperty("totalElements", posts.size());
            out.addProperty("totalPages", (posts.size() + size - 1) / size);
            return out;
        });

        // {id (the user), content, type, imgs (addresses, comma separated)} -> the logged-in
        // user's new post; obj = its id. A post needs text or a photo.
        server.rpc("publishPost", c -> {
            JsonObject user = c.requireUser();
            String id = c.str("id");
            if (id != null && !id.trim().isEmpty() && !id.trim().equals(user.get("id").getAsString())) {
                throw new LocalServer.Failure(2, "用户不符");
            }
            String content = c.str("content") == null ? "" : c.str("content").trim();
            JsonArray imgs = new JsonArray();
            String joined = c.str("imgs");
            if (joined != null) {
                for (String url : joined.split(",")) {
                    if (!url.trim().isEmpty()) {
                        imgs.add(url.trim());
                    }
                }
            }
            if (content.isEmpty() && imgs.size() == 0) {
                throw new LocalServer.Failure(2, "内容不能为空");
            }
            if (imgs.size() > 9) {
                throw new LocalServer.Failure(2, "最多九张图片");
            }
            JsonObject post = new JsonObject();
            int postId = c.store.nextId("forumPosts");
            post.addProperty("id", postId);
            post.add("userId", user.get("id"));
            post.addProperty("content", content);
            post.add("imgs", imgs);
            post.addProperty("time", System.currentTimeMillis());
            post.add("praises", new JsonArray());
            c.store.list("forumPosts").add(post);
            return postId;
        });

        // {name, data (base64)} -> keeps the logged-in user's photo; obj = the address it is served at
        server.rpc("uploadImage", c -> {
            JsonObject user = c.requireUser();
            byte[] data;
            try {
                data = Base64.getDecoder().decode(c.required("data", "图片为空"));
            } catch (IllegalArgumentException e) {
                throw new LocalServer.Failure(2, "图片无效");
            }
            if (data.length == 0) {
                throw new LocalServer.Failure(2, "图片为空");
            }
            String name = c.str("name") == null ? "photo.jpg" : c.str("name").replaceAll("[^A-Za-z0-9._-]", "_");
            int photoId = c.store.nextId("forumPhotos");
            String key = "forum/" + user.get("id").getAsString() + "/" + photoId + "-" + name;
            JsonObject photo = new JsonObject();
            photo.addProperty("id", photoId);
            photo.addProperty("key", key);
            c.store.list("forumPhotos").add(photo);
            JsonObject object = new JsonObject();
            object.addProperty("bucket", "gk-user");
            object.addProperty("key", key);
            object.add("userId", user.get("id"));
            String lower = name.toLowerCase();
            object.addProperty("contentType", lower.endsWith(".png") ? "image/png" : lower.endsWith(".gif") ? "image/gif" : "image/jpeg");
            object.addProperty("etag", "\"" + md5(data) + "\"");
            object.addProperty("data", Base64.getEncoder().encodeToString(data));
            c.store.list("ossObjects").add(object);
            return UploadCalls.objectUrl(c.header("Host"), "gk-user", key);
        });
    }

    private static JsonObject material(Store store, String id) {
        JsonObject m = store.byId("materials", AudioCalls.number(id, "资料不存在"));
        if (m == null) {
            throw new LocalServer.Failure(2, "资料不存在");
        }
        return m;
    }

    private static String pdfUrl(String host, JsonObject m) {
        return "http://" + host + "/docforum/pdf/" + m.get("id").getAsString() + "/" + m.get("file").getAsString();
    }

    /** A post as the forum list reads it: its author's name and avatar, the likers' names, the comments oldest first. */
    private static JsonObject post(Store store, JsonObject p) {
        JsonObject out = new JsonObject();
        out.add("id", p.get("id"));
        out.add("userId", p.get("userId"));
        JsonObject author = store.byId("users", p.get("userId").getAsLong());
        out.addProperty("nickName", author == null ? "" : author.get("nickName").getAsString());
        out.addProperty("avatar", author == null || !author.has("avatar") ? "" : author.get("avatar").getAsString());
        out.add("content", p.get("content"));
        out.add("imgs", p.get("imgs"));
        out.add("time", p.get("time"));
        JsonArray praises = new JsonArray();
        for (JsonElement e : p.getAsJsonArray("praises")) {
            JsonObject liker = store.byId("users", e.getAsLong());
            if (liker != null) {
                praises.add(liker.get("nickName").getAsString());
            }
        }
        out.add("praises", praises);
        List<JsonObject> newestFirst = AudioCalls.comments(store, "forum", p.get("id").getAsString());
        JsonArray comments = new JsonArray();
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            JsonObject comment = newestFirst.get(i);
            JsonObject user = store.byId("users", comment.get("userId").getAsLong());
            JsonObject o = new JsonObject();
            o.add("userId", comment.get("userId"));
            o.addProperty("commentName", user == null ? "" : user.get("nickName").getAsString());
            o.add("content", comment.get("content"));
            comments.add(o);
        }
        out.add("comments", comments);
        return out;
    }

    private static void servePdf(Store store, HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        // "", "docforum", "pdf", id, file
        JsonObject m = null;
        if (parts.length == 5 && "pdf".equals(parts[2]) && "GET".equals(exchange.getRequestMethod())) {
            synchronized (store) {
                try {
                    m = store.byId("materials", Long.parseLong(parts[3]));
                } catch (NumberFormatException e) {
                    m = null;
                }
            }
        }
        byte[] body;
        int code;
        if (m == null || !parts[4].equals(m.get("file").getAsString())) {
            code = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain");
        } else {
            List<String> pages = new ArrayList<>();
            for (JsonElement e : m.getAsJsonArray("pages")) {
                pages.add(e.getAsString());
            }
            code = 200;
            body = pdf(pages);
            exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        }
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A PDF of one A4 page per text (ASCII text in Helvetica). */
    static byte[] pdf(List<String> pages) {
        List<String> objects = new ArrayList<>();
        int n = pages.size();
        // 1 catalog, 2 pages, 3 font, then per page: page object, content stream
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < n; i++) {
            kids.append(4 + 2 * i).append(" 0 R ");
        }
        objects.add("<< /Type /Pages /Kids [" + kids.toString().trim() + "] /Count " + n + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < n; i++) {
            String text = pages.get(i).replaceAll("[^\\x20-\\x7E]", "?").replace("\\", "\\\\")
                    .replace("(", "\\(").replace(")", "\\)");
            String stream = "BT /F1 24 Tf 72 760 Td (" + text + ") Tj ET";
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R >>");
            objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
        }
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
