package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * What the app loads besides JSON: pictures (/img/name, a 1×1 PNG, or GIF for .gif names, whose
 * colour comes from the name), H5 pages (/web/page, a plain page titled from the seed's webPages),
 * downloads (/download/name: a placeholder file of a few bytes, not an installable package)
 * and uploaded files (/upload/n.ext).
 */
final class FileApi {

    private FileApi() {
    }

    static void register(MallServer server) {
        server.files("/img/", FileApi::picture)
                .files("/web/", exchange -> page(exchange, server.data()))
                .files("/download/", FileApi::download)
                .files("/upload/", exchange -> upload(exchange, server.data()));
    }

    /** A file the app uploaded, as it was sent, while its row of `uploads` stays. */
    static void upload(HttpExchange exchange, MallData data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] bytes;
        synchronized (data) {
            bytes = data.find("uploads", "url", data.url(path)) == null ? null : data.uploads.get(path);
        }
        if (bytes == null) {
            MallServer.send(exchange, 404, "text/plain", new byte[0]);
        } else {
            MallServer.send(exchange, 200, "image/" + path.substring(path.lastIndexOf('.') + 1).replace("jpg", "jpeg"), bytes);
        }
    }

    static void picture(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/img/".length());
        String format = name.toLowerCase().endsWith(".gif") ? "gif" : "png";
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, name.hashCode() & 0xFFFFFF);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        MallServer.send(exchange, 200, "image/" + format, out.toByteArray());
    }

    static void download(HttpExchange exchange) throws IOException {
        byte[] file = exchange.getRequestURI().getPath().getBytes(StandardCharsets.UTF_8);
        MallServer.send(exchange, 200, "application/octet-stream", file);
    }

    static void page(HttpExchange exchange, MallData data) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/web/".length());
        String title;
        synchronized (data) {
            JSONObject pages = data.setting("webPages");
            title = pages == null ? null : pages.getString(name);
        }
        int code = title == null ? 404 : 200;
        if (title == null) {
            title = "页面不存在";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>";
        MallServer.send(exchange, code, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
