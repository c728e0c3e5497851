/*
 * Stand-in for the VPN engine (the real one is outside code no registry serves), written from the
 * app's callers (repositories/ConfigRepository, which writes the configs it reads); the tunnel is a
 * device, so nothing here opens one.
 */
package th.co.jalnevia.vpn4games.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import th.co.jalnevia.vpn4games.VpnProfile;

/**
 * Reads a client config: one directive a line with its arguments ("quoted" arguments may hold
 * spaces), comments starting with # or ;, and inline blocks from {@code <name>} to {@code </name>}.
 */
public class ConfigParser {

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }

    /** Every directive in file order: its name, then its arguments (an inline block: its text). */
    private final List<List<String>> options = new ArrayList<>();
    /** The directives of options that came as inline blocks. */
    private final List<List<String>> blocks = new ArrayList<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader br = new BufferedReader(reader);
        String line;
        int lineNo = 0;
        while ((line = br.readLine()) != null) {
            lineNo++;
            String trimmed = line.trim();
            if (trimmed.isEmpty() || trimmed.startsWith("#") || trimmed.startsWith(";")) continue;
            if (trimmed.startsWith("<") && trimmed.endsWith(">")) {
                if (trimmed.startsWith("</")) throw new ConfigParseError("line " + lineNo + ": " + trimmed + " closes no block");
                String tag = trimmed.substring(1, trimmed.length() - 1);
                StringBuilder content = new StringBuilder();
                while (true) {
                    String inner = br.readLine();
                    lineNo++;
                    if (inner == null) throw new ConfigParseError("no closing </" + tag + "> found");
                    if (inner.trim().equals("</" + tag + ">")) break;
                    content.append(inner).append('\n');
                }
                List<String> block = Arrays.asList(tag, content.toString());
                options.add(block);
                blocks.add(block);
            } else {
                options.add(splitLine(trimmed, lineNo));
            }
        }
    }

    private static List<String> splitLine(String line, int lineNo) throws ConfigParseError {
        List<String> args = new ArrayList<>();
        StringBuilder arg = null;
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char ch = line.charAt(i);
            if (quoted) {
                if (ch == '"') {
                    quoted = false;
                } else if (ch == '\\' && i + 1 < line.length()) {
                    arg.append(line.charAt(++i));
                } else {
                    arg.append(ch);
                }
            } else if (Character.isWhitespace(ch)) {
                if (arg != null) args.add(arg.toString());
                arg = null;
            } else {
                if (arg == null) arg = new StringBuilder();
                if (ch == '"') quoted = true;
                else arg.append(ch);
            }
        }
        if (quoted) throw new ConfigParseError("line " + lineNo + ": unclosed quote");
        if (arg != null) args.add(arg.toString());
        return args;
    }

    /** The profile the parsed config describes: remote, port, protocol, proxy and how it signs in. */
    public VpnProfile convertProfile() throws ConfigParseError {
        VpnProfile np = new VpnProfile();
        StringBuilder custom = new StringBuilder();
        boolean udp = true;
        List<String> remote = null;
        for (List<String> option : options) {
            String name = option.get(0);
            switch (name) {
                case "client":
                    break;
                case "dev":
                    need(option, 2);
                    if (!option.get(1).startsWith("tun"))
                        throw new ConfigParseError("dev " + option.get(1) + ": only tun devices are supported");
                    break;
                case "proto":
                    need(option, 2);
                    udp = isUdp(option.get(1));
                    break;
                case "remote":
                    need(option, 2);
                    if (remote == null) remote = option;
                    break;
                case "http-proxy":
                    need(option, 3);
                    np.mProxyName = option.get(1);
                    np.mProxyPort = String.valueOf(port(option.get(2)));
                    break;
                case "http-proxy-user-pass": {
                    need(option, 2);
                    String[] lines = option.get(1).split("\n");
                    if (lines.length < 2) throw new ConfigParseError("<http-proxy-user-pass> needs a user and a password line");
                    np.mProxyAuthUser = lines[0].trim();
                    np.mProxyAuthPassword = lines[1].trim();
                    break;
                }
                case "auth-user-pass":
                    np.mAuthenticationType = VpnProfile.TYPE_USERPASS;
                    break;
                default:
                    if (blocks.contains(option)) {
                        custom.append('<').append(name).append(">\n").append(option.get(1))
                                .append("</").append(name).append(">\n");
                    } else {
                        custom.append(String.join(" ", option)).append('\n');
                    }
            }
        }
        if (remote != null) {
            np.mServerName = remote.get(1);
            if (remote.size() > 2) np.mServerPort = String.valueOf(port(remote.get(2)));
            if (remote.size() > 3) udp = isUdp(remote.get(3));
        }
        np.mUseUdp = udp;
        np.mCustomConfigOptions = custom.toString();
        return np;
    }

    private static void need(List<String> option, int size) throws ConfigParseError {
        if (option.size() < size) throw new ConfigParseError(option.get(0) + ": missing argument");
    }

    private static boolean isUdp(String proto) throws ConfigParseError {
        if (proto.startsWith("udp")) return true;
        if (proto.startsWith("tcp")) return false;
        throw new ConfigParseError("unknown protocol " + proto);
    }

    private static int port(String s) throws ConfigParseError {
        try {
            int port = Integer.parseInt(s);
            if (port > 0 && port < 65536) return port;
        } catch (NumberFormatException ignored) {
        }
        throw new ConfigParseError("invalid port " + s);
    }
}
