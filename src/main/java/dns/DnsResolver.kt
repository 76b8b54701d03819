package dns

import okhttp3.Dns
import java.net.InetAddress

/**
 * The DNS of the app's own clients: the system resolver.
 */
class DnsResolver : Dns {
    override fun lookup(hostname: String): List<InetAddress> = Dns.SYSTEM.lookup(hostname)
}
