// Stand-in for the video compression library's storage setting, which no registry serves (the
// code names it compression.StorageConfiguration): the directory the outputs are written to.
package compression;

import java.io.File;

public class StorageConfiguration {
    public final File directory;

    public StorageConfiguration(File directory) {
        this.directory = directory;
    }
}
