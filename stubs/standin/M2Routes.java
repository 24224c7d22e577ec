package standin;

import static standin.Backend.error;
import static standin.Backend.ok;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.imageio.ImageIO;

import okio.Buffer;

/**
 * Part of the server stand-in (see Backend): the user's M2 projects (GetM2Projects, filtered by
 * name and paged; GetProjectViewer, the viewer's address on this server; GetM2ProjectPdf, a PDF
 * document written here; GetM2ProjectImage, a preview picture) and the product catalog
 * (Products/GetList, paged by PageIndex). Both are seeded by the caller in Backend.m2Projects
 * and Backend.products.
 */
final class M2Routes {

    /** Products a page of Products/GetList holds. */
    private static final int PRODUCT_PAGE_SIZE = 20;

    private final Backend backend;

    private M2Routes(Backend backend) {
        this.backend = backend;
    }

    static void register(Backend backend) {
        M2Routes routes = new M2Routes(backend);
        backend.route("GET ServiceProV2/GetM2Projects", c -> {
            // The user's projects whose name holds the text, page by page (pages count from 1).
            String name = c.param("name") == null ? "" : c.param("name").toLowerCase(Locale.US);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject project : backend.m2Projects.getOrDefault(c.userId, Collections.emptyList())) {
                if (project.get("Name").getAsString().toLowerCase(Locale.US).contains(name)) {
                    found.add(project);
                }
            }
            return ok(Backend.page(found, c.intParam("page"), c.intParam("rows")));
        });
        backend.route("GET ServiceProV2/GetProjectViewer", c -> {
            JsonObject project = routes.m2Project(c.userId, lastSegment(c));
            return project == null ? error(400, "No such M2 project")
                    : ok(new JsonPrimitive(
                            backend.url() + "/m2viewer/" + project.get("ProjectId").getAsString()));
        });
        backend.route("GET ServiceProV2/GetM2ProjectPdf", c -> {
            JsonObject project = routes.m2Project(c.userId, c.param("projectId"));
            return project == null ? error(400, "No such M2 project")
                    : ok().setHeader("Content-Type", "application/pdf")
                            .setBody(new Buffer().write(pdf(project.get("Name").getAsString())));
        });
        backend.route("GET ServiceProV2/GetM2ProjectImage", c -> {
            JsonObject project = routes.m2Project(c.userId, c.param("projectId"));
            return project == null ? error(400, "No such M2 project")
                    : ok().setHeader("Content-Type", "image/png")
                            .setBody(new Buffer().write(
                                    png(c.intParam("width"), c.intParam("height"), project)));
        });
        backend.route("GET Products/GetList",
                c -> ok(Backend.page(backend.products, c.intParam("PageIndex"), PRODUCT_PAGE_SIZE)));
    }

    private JsonObject m2Project(int userId, String projectId) {
        for (JsonObject project : backend.m2Projects.getOrDefault(userId, Collections.emptyList())) {
            if (project.get("ProjectId").getAsString().equals(projectId)) {
                return project;
            }
        }
        return null;
    }

    private static String lastSegment(Backend.Call call) {
        List<String> segments = call.url.pathSegments();
        return segments.get(segments.size() - 1);
    }

    /** A preview of the project at the size asked for: one solid colour, the project's own. */
    private static byte[] png(int width, int height, JsonObject project) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        float hue = (project.get("ProjectId").getAsString().hashCode() & 0xff) / 256f;
        int color = Color.getHSBColor(hue, 0.5f, 0.8f).getRGB();
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, color);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** A one-page PDF document that shows the title. */
    private static byte[] pdf(String title) {
        String text = "BT /F1 24 Tf 72 720 Td (" + title.replaceAll("([\\\\()])", "\\\\$1") + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                        + " /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xrefOffset = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\n")
                .append("startxref\n").append(xrefOffset).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
