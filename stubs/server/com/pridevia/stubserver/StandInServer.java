/* Stand-in for the app's web services, which can't be had here. Plain JDK: an HttpServer
 * reached as an HTTP proxy (http.proxyHost/http.proxyPort pointing at this machine), so the request
 * line carries the whole URL; it routes on the path and ignores the host. Answers are computed from
 * the request and data.xml; images are PNGs drawn from their path; contact clicks and contact-form
 * posts are recorded. Run: java stubs/server/com/pridevia/stubserver/StandInServer.java [port]
 */
package com.pridevia.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class StandInServer {
    /** Items per page of a news category list and of every ads list. */
    static final int NEWS_PAGE = 4, ADS_PAGE = 5;
    static final String XML = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n";

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
    });
    private final Element data;
    private final List<Element> news, ads, banners;
    /** Category id -> name, and -> its parent's id ("" for a top category). */
    private final Map<String, String> catNames = new HashMap<>(), catParents = new HashMap<>();
    private final List<String> clicks = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> forms = new CopyOnWriteArrayList<>();
    private final AtomicInteger bannerRequests = new AtomicInteger();

    private StandInServer(int port) throws Exception {
        InputStream resource = StandInServer.class.getResourceAsStream("data.xml");
        try (InputStream in = resource != null ? resource : Files.newInputStream(Path.of(System.getProperty(
                "stubserver.data", "stubs/server/com/pridevia/stubserver/data.xml")))) {
            data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        }
        news = kids(first("news"), "n");
        ads = kids(data, "ad");
        banners = kids(data, "banner");
        for (Element top : kids(first("categories"), "category")) {
            catNames.put(top.getAttribute("id"), top.getAttribute("name"));
            catParents.put(top.getAttribute("id"), "");
            for (Element sub : kids(top, "category")) {
                catNames.put(sub.getAttribute("id"), sub.getAttribute("name"));
                catParents.put(sub.getAttribute("id"), top.getAttribute("id"));
            }
        }
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on the port (0: any free one). */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public List<String> contactClicks() {
        return List.copyOf(clicks);
    }

    public List<Map<String, String>> contactForms() {
        return List.copyOf(forms);
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).port());
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "text/xml", out;
        try {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            // A form may also come as a urlencoded body (the app puts it in the URL).
            q.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            String[] a;
            if ((a = after(path, "/fa/webservice/services/")) != null) // services/{service}[/{category}]?page=
                out = newsList(a[0], a.length > 1 ? a[1] : null, Integer.parseInt(q.getOrDefault("page", "1")));
            else if (path.equals("/fa/webservice/search")) // ?query=&page=&rpp=&service_id=
                out = newsSearch(q);
            else if ((a = after(path, "/fa/webservice/news/body/")) != null) {
                type = "text/html";
                out = body(a[0]);
            } else if (path.equals("/service/bannerniniban"))
                out = banner();
            else if (path.equals("/file/mobile2/hierarchy.xml"))
                out = tree(first("categories"));
            else if (path.equals("/file/mobile2/koodak.xml"))
                out = tree(first("related"));
            else if (path.equals("/file/mobile2/koodak.txt")) {
                type = "text/plain";
                out = first("version").getAttribute("code") + "\n" + first("version").getAttribute("link") + "\n";
            } else if ((a = after(path, "/service/adslist/")) != null) // adslist/{category}/{page}
                out = adXml(page(ads(a[0], ad -> true), Integer.parseInt(a[1]), ADS_PAGE), false);
            else if ((a = after(path, "/service/discount/")) != null) // discount/{category}/{page}
                out = discount(a[0], Integer.parseInt(a[1]));
            else if ((a = after(path, "/service/vicinity/")) != null) // vicinity/{category}/{lat}/{lon}/{page}
                out = vicinity(a[0], Double.parseDouble(a[1]), Double.parseDouble(a[2]), Integer.parseInt(a[3]));
            else if (path.equals("/service/search")) // ?adName=&adField=&adLocation=&pageNumber=
                out = adSearch(q);
            else if ((a = after(path, "/service/addetails/")) != null)
                out = adXml(ad(a[0]) == null ? List.of() : List.of(ad(a[0])), true);
            else if ((a = after(path, "/service/contactclick/")) != null)
                out = contactClick(a[0]);
            else if (path.equals("/service/contactform")) // ?adid=&name=&city=&email=&tel=&desc=
                out = contactForm(q);
            else if (path.matches(".*\\.(jpg|jpeg|png|gif)") || path.endsWith("/fal/img")) {
                reply(ex, 200, "image/png", image(path));
                return;
            } else {
                reply(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
        } catch (RuntimeException e) {
            reply(ex, 400, "text/plain; charset=utf-8", ("bad request: " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        reply(ex, 200, type + "; charset=utf-8", out.getBytes(StandardCharsets.UTF_8));
    }

    // ---- news (pages count from 1) ----

    /** The service's items that pass the filter, newest first. */
    private List<Element> news(String service, Predicate<Element> filter) {
        if (!service.equals(first("news").getAttribute("service")))
            return List.of();
        return news.stream().filter(filter)
                .sorted(Comparator.comparing((Element n) -> n.getAttribute("d")).reversed()).collect(Collectors.toList());
    }

    /** The service's items, or one category's. */
    private String newsList(String service, String cat, int page) {
        return newsXml(page(news(service, n -> cat == null || cat.equals(n.getAttribute("c"))), page - 1, NEWS_PAGE), false);
    }

    /** Items whose rutitr, title or subtitle contain the query, rpp a page, with their bodies. */
    private String newsSearch(Map<String, String> q) {
        String query = norm(q.getOrDefault("query", ""));
        List<Element> found = news(q.getOrDefault("service_id", "9"),
                n -> norm(n.getAttribute("r") + " " + n.getAttribute("t") + " " + n.getAttribute("s")).contains(query));
        return newsXml(page(found, Integer.parseInt(q.getOrDefault("page", "1")) - 1,
                Integer.parseInt(q.getOrDefault("rpp", "10"))), true);
    }

    private String newsXml(List<Element> items, boolean withBody) {
        StringBuilder sb = new StringBuilder(XML + "<items>\n");
        for (Element n : items) {
            sb.append("<item>");
            tag(sb, "id", n.getAttribute("id"));
            tag(sb, "rutitr", n.getAttribute("r"));
            tag(sb, "title", n.getAttribute("t"));
            tag(sb, "subtitle", n.getAttribute("s"));
            if (withBody)
                tag(sb, "body", body(n.getAttribute("id")));
            tag(sb, "pdate", n.getAttribute("d"));
            tag(sb, "service_id", first("news").getAttribute("service"));
            tag(sb, "cat_id", n.getAttribute("c"));
            sb.append("</item>\n");
        }
        return sb.append("</items>\n").toString();
    }

    /** An article's HTML: its body in the data, else its title and subtitle; "" for an unknown id. */
    private String body(String id) {
        for (Element b : kids(data, "body"))
            if (b.getAttribute("id").equals(id))
                return b.getTextContent().trim();
        for (Element n : news)
            if (n.getAttribute("id").equals(id))
                return "<p>" + n.getAttribute("t") + "</p>" + (n.getAttribute("s").isEmpty() ? "" : "<p>" + n.getAttribute("s") + "</p>");
        return "";
    }

    /** One Banner a request, the data's banners in turn. */
    private String banner() {
        Element b = banners.get(bannerRequests.getAndIncrement() % banners.size());
        StringBuilder sb = new StringBuilder(XML + "<Banners><Banner>");
        tag(sb, "Type", b.getAttribute("type"));
        tag(sb, "Data", b.getAttribute("data"));
        tag(sb, "Image", "/file/mobile/" + b.getAttribute("data") + ".jpg");
        tag(sb, "Website", b.getAttribute("website"));
        tag(sb, "Name", b.getAttribute("name"));
        return sb.append("</Banner></Banners>\n").toString();
    }

    /**
     * A tree of elements with id/name/img, indented: each child follows one whitespace node and one
     * more closes the parent, so a parent of k children has 2k+1 child nodes (saveCategories halves it).
     */
    private static String tree(Element root) {
        StringBuilder sb = new StringBuilder(XML);
        treeNode(sb, root, "");
        return sb.append('\n').toString();
    }

    private static void treeNode(StringBuilder sb, Element e, String indent) {
        sb.append(indent).append('<').append(e.getTagName());
        for (String a : new String[] {"id", "name", "img"})
            if (e.hasAttribute(a))
                sb.append(' ').append(a).append("=\"").append(esc(e.getAttribute(a))).append('"');
        List<Element> children = kids(e, null);
        if (children.isEmpty()) {
            sb.append("/>");
            return;
        }
        sb.append('>');
        for (Element c : children) {
            sb.append('\n');
            treeNode(sb, c, indent + "  ");
        }
        sb.append('\n').append(indent).append("</").append(e.getTagName()).append('>');
    }

    // ---- ads (pages count from 0) ----

    /** Ads of a category (a subcategory, or a top category with its subcategories) that pass the filter. */
    private List<Element> ads(String cat, Predicate<Element> filter) {
        return ads.stream().filter(ad -> cat.equals(ad.getAttribute("cat"))
                || !cat.isEmpty() && cat.equals(catParents.get(ad.getAttribute("cat")))).filter(filter)
                .collect(Collectors.toList());
    }

    /** The category's ads with a discount, largest first. */
    private String discount(String cat, int page) {
        List<Element> found = ads(cat, ad -> num(ad, "discount") > 0);
        found.sort(Comparator.comparingDouble((Element ad) -> num(ad, "discount")).reversed());
        return adXml(page(found, page, ADS_PAGE), false);
    }

    /** The category's ads, nearest first; -1/-1 (no position) finds nothing. */
    private String vicinity(String cat, double lat, double lon, int page) {
        List<Element> found = lat == -1 && lon == -1 ? new ArrayList<>() : ads(cat, ad -> true);
        found.sort(Comparator.comparingDouble(ad -> distanceKm(lat, lon, num(ad, "lat"), num(ad, "lon"))));
        return adXml(page(found, page, ADS_PAGE), false);
    }

    /** Kilometres, flat approximation (fine within a city). */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        return 111.2 * Math.hypot(lat2 - lat1, (lon2 - lon1) * Math.cos(Math.toRadians(lat1)));
    }

    /**
     * Ads whose title contains adName, whose category, parent category or description contains
     * adField, and whose address contains adLocation; an empty term matches all.
     */
    private String adSearch(Map<String, String> q) {
        String name = norm(q.getOrDefault("adName", "")), field = norm(q.getOrDefault("adField", "")),
                place = norm(q.getOrDefault("adLocation", ""));
        List<Element> found = ads.stream().filter(ad -> {
            String c = ad.getAttribute("cat");
            return norm(ad.getAttribute("title")).contains(name) && norm(ad.getAttribute("address")).contains(place)
                    && norm(catNames.get(c) + " " + catNames.get(catParents.get(c)) + " " + ad.getTextContent()).contains(field);
        }).collect(Collectors.toList());
        return adXml(page(found, Integer.parseInt(q.getOrDefault("pageNumber", "0")), ADS_PAGE), false);
    }

    /** List items have "mobiles" and the discount; details "mobile", description, email and featured flag. */
    private String adXml(List<Element> found, boolean details) {
        StringBuilder sb = new StringBuilder(XML + "<items>\n");
        for (Element ad : found) {
            sb.append("<item>");
            for (String f : new String[] {"id", "title", "phone", "mobile", "address", "website", "timestamp", "image"})
                tag(sb, f.equals("mobile") && !details ? "mobiles" : f, ad.getAttribute(f));
            if (details) {
                tag(sb, "description", ad.getTextContent().trim());
                tag(sb, "email", ad.getAttribute("email"));
                tag(sb, "featuredincategory", ad.getAttribute("featured"));
            } else
                tag(sb, "discount", ad.getAttribute("discount"));
            sb.append("</item>\n");
        }
        return sb.append("</items>\n").toString();
    }

    /** Records a click on a known ad and answers its click count. */
    private String contactClick(String id) {
        if (ad(id) == null)
            return "<result/>";
        clicks.add(id);
        return "<result><id>" + id + "</id><clicks>" + clicks.stream().filter(id::equals).count() + "</clicks></result>";
    }

    /** Records the posted fields and answers the ad's form count. */
    private String contactForm(Map<String, String> q) {
        forms.add(Collections.unmodifiableMap(q));
        String id = q.getOrDefault("adid", "");
        return "<result><adid>" + esc(id) + "</adid><forms>"
                + forms.stream().filter(f -> id.equals(f.get("adid"))).count() + "</forms></result>";
    }

    private Element ad(String id) {
        return ads.stream().filter(ad -> ad.getAttribute("id").equals(id)).findFirst().orElse(null);
    }

    /** A PNG in one colour taken from the path's hash; banners (/file/mobile/) are wide. */
    private static byte[] image(String path) throws IOException {
        boolean banner = path.startsWith("/file/mobile/");
        BufferedImage img = new BufferedImage(banner ? 320 : 160, banner ? 50 : 120, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++)
            for (int x = 0; x < img.getWidth(); x++)
                img.setRGB(x, y, path.hashCode() & 0xffffff);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- helpers ----

    private Element first(String tag) {
        return kids(data, tag).get(0);
    }

    /** Child elements with the tag (any tag when null). */
    private static List<Element> kids(Element e, String tag) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && (tag == null || tag.equals(n.getNodeName())))
                list.add((Element) n);
        return list;
    }

    /** The path's segments after the prefix, or null. */
    private static String[] after(String path, String prefix) {
        return path.startsWith(prefix) ? path.substring(prefix.length()).split("/") : null;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = page * size;
        return page < 0 || from >= list.size() ? List.of() : list.subList(from, Math.min(list.size(), from + size));
    }

    private static double num(Element e, String attr) {
        return Double.parseDouble(e.getAttribute(attr));
    }

    /** Arabic yeh and kaf as Persian ones (as the app's search pages do), lower case. */
    private static String norm(String s) {
        return s.replace('\u064A', '\u06CC').replace('\u0643', '\u06A9').toLowerCase();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty())
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        return map;
    }

    /** Left out when empty: the app reads a missing element as "". */
    private static void tag(StringBuilder sb, String name, String value) {
        if (!value.isEmpty())
            sb.append('<').append(name).append('>').append(esc(value)).append("</").append(name).append('>');
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void reply(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
