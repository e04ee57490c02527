/*
 * Builds a multipart/form-data body in memory when Volley asks for it: getBody writes the text
 * fields from getParams, then the files from getByteData, then the closing boundary, all separated
 * by the boundary that getBodyContentType advertises. Subclasses supply the files by overriding
 * getByteData. parseNetworkResponse wraps the raw response with its cache headers, and
 * deliverResponse passes it to the listener.
 */
package com.LorraVo.helper;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A Volley request whose body is multipart/form-data: one text part for each entry of
 * getParams() and one file part for each entry of getByteData(). The listener gets the raw
 * response.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String LINE_END = "\r\n";

    /**
     * Made once per request from the clock time, so the header and every part separator in the
     * body use the same value.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /**
     * The files to send, by part name. None unless a subclass gives them.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    write(bos, "--" + boundary + LINE_END);
                    // The doubled line end closes the part headers; the field value then follows
                    // on its own line.
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END + LINE_END);
                    write(bos, entry.getValue() + LINE_END);
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(bos, "--" + boundary + LINE_END);
                    write(bos, "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\"" + part.getFileName() + "\"" + LINE_END);
                    write(bos, "Content-Type: " + part.getType() + LINE_END + LINE_END);
                    // File bytes are copied as they are, not encoded with the params encoding, and
                    // a CRLF separates them from the next boundary.
                    bos.write(part.getContent());
                    write(bos, LINE_END);
                }
            }
            // The closing delimiter carries two trailing dashes; it is written even when both maps
            // are null, giving a body with only that line.
            write(bos, "--" + boundary + "--" + LINE_END);
        } catch (IOException e) {
            // An IOException is only printed, and whatever was written so far is still returned as
            // the body.
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private void write(ByteArrayOutputStream bos, String text) throws IOException {
        // Text uses the request's params encoding, which Volley defaults to UTF-8.
        bos.write(text.getBytes(getParamsEncoding()));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    /**
     * One file of the body: its name and bytes, sent as application/octet-stream.
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type = "application/octet-stream";

        public DataPart(String name, byte[] data) {
            fileName = name;
            content = data;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
