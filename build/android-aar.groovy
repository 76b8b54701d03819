// Android build step for a plain Maven project. Run by gmavenplus-plugin (goal execute) in phase
// 'initialize', after Maven has resolved the TEST-scope graph. AARs resolve as files of type aar,
// but Maven puts no AAR on a class path. This script:
//  1. unpacks every resolved AAR (direct or transitive, any scope) into target/aar/<g>-<a>-<v>/,
//     adapting its values XML to Debian's aapt (v1)
//  2. adds each AAR's classes.jar (and libs/*.jar) to the project as a system-scope dependency and
//     makes Maven resolve again, so kotlinc, javac and surefire all see the classes
//  3. pins resource ids: writes target/android/pinned/values/public.xml (+ ids.xml) from every
//     hand-written R.java under the source roots, so aapt gives each resource the id the sources use
//  4. runs aapt over the manifest + src/main/res + every AAR's res/ into target/android/resources.ap_,
//     generating R.java for each library package (--extra-packages) into target/generated-sources/aapt,
//     and fails if any constant of a hand-written R disagrees with aapt's table
//  5. writes com/android/tools/test_config.properties (Robolectric's build-system API) into
//     target/test-classes
// Properties (all optional): android.manifest, android.res, android.aapt, android.framework.res
import java.util.zip.ZipFile
import org.apache.maven.model.Dependency
import org.apache.maven.model.Exclusion

def props = project.properties
def basedir = project.basedir
def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def outDir = new File(target, 'android')
def manifest = new File(basedir, props.getProperty('android.manifest', 'src/main/AndroidManifest.xml'))
def appRes = new File(basedir, props.getProperty('android.res', 'src/main/res'))
def aapt = props.getProperty('android.aapt', 'aapt')
def frameworkRes = props.getProperty('android.framework.res', '/usr/share/android-framework-res/framework-res.apk')
if (!manifest.isFile()) fail("no ${manifest}")
if (!new File(frameworkRes).isFile()) fail("no ${frameworkRes}: apt-get install aapt android-framework-res")
def appPackage = (manifest.getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/)[0][1]
outDir.mkdirs()

// ---- 1 + 2: AAR classes onto the class path ------------------------------------------------------
def resDirs = []
def libPackages = [] as LinkedHashSet
def libIds = [] as TreeSet
int added = 0
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.baseVersion}")
    def stamp = new File(dir, '.unpacked')
    if (!stamp.isFile() || stamp.text != a.file.absolutePath) {
        dir.deleteDir()
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().each { e ->
                def n = e.name
                if (e.isDirectory()) return
                if (!(n == 'classes.jar' || n == 'AndroidManifest.xml' || n == 'R.txt'
                        || (n.startsWith('libs/') && n.endsWith('.jar')) || n.startsWith('res/'))) return
                def f = new File(dir, n)
                f.parentFile.mkdirs()
                if (n ==~ /res\/values[^\/]*\/[^\/]+\.xml/) {
                    f.setText(aapt2to1(zip.getInputStream(e).getText('UTF-8')), 'UTF-8')
                } else {
                    f.withOutputStream { out -> out << zip.getInputStream(e) }
                }
            }
        }
        stamp.text = a.file.absolutePath
    }
    def jars = []
    if (new File(dir, 'classes.jar').isFile()) jars << new File(dir, 'classes.jar')
    def libs = new File(dir, 'libs')
    if (libs.isDirectory()) libs.eachFileMatch(~/.*\.jar/) { jars << it }
    jars.each { jar ->
        def d = new Dependency()
        d.groupId = a.groupId
        d.artifactId = a.artifactId
        d.version = a.version
        d.type = 'jar'
        d.classifier = jar.name == 'classes.jar' ? 'aar-classes' : 'aar-' + (jar.name - '.jar')
        d.scope = 'system'
        d.systemPath = jar.absolutePath
        def ex = new Exclusion(); ex.groupId = '*'; ex.artifactId = '*'
        d.addExclusion(ex)   // the AAR's own POM already brought its dependencies
        project.dependencies.add(d)
        added++
    }
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (res.isDirectory() && res.list().length > 0) resDirs << res
    if (rtxt.isFile()) rtxt.eachLine { l -> def m = l =~ /^int id (\w+) /; if (m.find()) libIds << m.group(1) }
    if (rtxt.isFile() && rtxt.length() > 0) {   // the library has resources, so its code reads its own R
        def m = (new File(dir, 'AndroidManifest.xml').getText('UTF-8') =~ /package\s*=\s*"([^"]+)"/)
        if (m.find()) libPackages << m.group(1)
    }
}
// Make Maven resolve the project's dependencies again before the next mojo that needs them.
project.setDependencyArtifacts(null)
log.info("android: ${added} jar(s) from AARs added to the class path")

// ---- 3: pin ids from the hand-written R classes ---------------------------------------------------
def givenR = [:]          // package -> [ "type.field" : value ]
project.compileSourceRoots.collect { new File(it) }.findAll { it.isDirectory() }.each { root ->
    root.eachFileRecurse { f ->
        if (f.name != 'R.java') return
        def text = f.getText('UTF-8')
        def pkg = (text =~ /(?m)^\s*package\s+([\w.]+)\s*;/)
        if (pkg.find() && text =~ /\bclass\s+R\b/) givenR[pkg.group(1)] = rConstants(text)
    }
}
// resource names with '.' (styles mostly) appear in R with '_': find the real names in values XML
def dotted = [:]
([appRes] + resDirs).findAll { it.isDirectory() }.each { res ->
    res.eachDirMatch(~/values.*/) { d ->
        d.eachFileMatch(~/.*\.xml/) { f ->
            (f.getText('UTF-8') =~ /\bname="([\w.]+\.[\w.]*)"/).each { m -> dotted[m[1].replace('.', '_')] = m[1] }
        }
    }
}
def pinned = new TreeMap()   // "type/name" -> value
givenR.each { pkg, consts ->
    consts.each { key, value ->
        def (type, field) = key.split('\\.', 2)
        if (type == 'styleable') return
        def name = field.contains('_') && dotted[field] ? dotted[field] : field
        def prev = pinned.put("${type}/${name}".toString(), value)
        if (prev != null && prev != value) fail("R classes disagree on ${type}/${name}: 0x${Long.toHexString(prev)} vs 0x${Long.toHexString(value)}")
    }
}
def pinnedValues = new File(outDir, 'pinned/values')
pinnedValues.deleteDir(); pinnedValues.mkdirs()
new File(pinnedValues, 'public.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        pinned.collect { k, v -> def (t, n) = k.split('/', 2); "    <public type=\"${t}\" name=\"${n}\" id=\"0x${Long.toHexString(v)}\"/>\n" }.join('') +
        '</resources>\n', 'UTF-8')
// aapt (v1) checks public.xml before it meets the @+id/ in layouts, so every pinned id is declared too
new File(pinnedValues, 'ids.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        pinned.keySet().findAll { it.startsWith('id/') }.collect { "    <item type=\"id\" name=\"${it.substring(3)}\"/>\n" }.join('') +
        '</resources>\n', 'UTF-8')
log.info("android: ${pinned.size()} resource id(s) pinned from ${givenR.size()} hand-written R class(es)")

// ---- 4: aapt ------------------------------------------------------------------------------------
// aapt (v1) also rejects @id/x used before the @+id/x that creates it (material's layouts do that):
// declare every library id (from the AARs' R.txt) in one values file.
def libIdsDir = new File(outDir, 'lib-ids/values')
libIdsDir.mkdirs()
new File(libIdsDir, 'ids.xml').setText('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' +
        libIds.collect { "    <item type=\"id\" name=\"${it}\"/>\n" }.join('') + '</resources>\n', 'UTF-8')

def genDir = new File(target, 'generated-sources/aapt')
genDir.deleteDir(); genDir.mkdirs()
def apk = new File(outDir, 'resources.ap_')
// The first -S is the base set; the others are overlays, earlier ones winning.
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path, '-I', frameworkRes,
           '-S', pinnedValues.parentFile.path]
if (appRes.isDirectory()) cmd += ['-S', appRes.path]
resDirs.each { cmd += ['-S', it.path] }
cmd += ['-S', libIdsDir.parentFile.path]
def assets = new File(basedir, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
if (libPackages) cmd += ['--extra-packages', libPackages.join(':')]
cmd += ['--output-text-symbols', outDir.path, '-J', genDir.path, '-F', apk.path]
new File(outDir, 'aapt-command.txt').text = cmd.join(' ') + '\n'
def proc
try {
    proc = new ProcessBuilder(cmd).redirectErrorStream(true).start()
} catch (IOException e) {
    fail("cannot run '${aapt}': apt-get install aapt android-framework-res (${e.message})")
}
def output = proc.inputStream.getText('UTF-8')
if (proc.waitFor() != 0) fail("aapt failed (command in ${outDir}/aapt-command.txt):\n" + output)

// hand-written R classes win: drop aapt's R for their packages, then check they agree with the table
givenR.keySet().each { pkg -> new File(genDir, pkg.replace('.', '/') + '/R.java').delete() }
def table = [:]
new File(outDir, 'R.txt').eachLine { l ->
    def m = l =~ /^int (\w+) (\w+) (0x[0-9a-fA-F]+)$/
    if (m.find()) table["${m.group(1)}.${m.group(2)}".toString()] = Long.decode(m.group(3))
}
def bad = []
givenR.each { pkg, consts ->
    consts.each { k, v ->
        if (!k.startsWith('styleable.') && table[k] != v)
            bad << "${pkg}.R.${k}=0x${Long.toHexString(v)} but aapt: " + (table[k] == null ? 'none' : '0x' + Long.toHexString(table[k]))
    }
}
if (bad) fail("hand-written R constants disagree with aapt's table:\n  " + bad.join('\n  '))
project.addCompileSourceRoot(genDir.path)
log.info("android: ${apk} built; R generated for ${libPackages.size()} library package(s)")

// ---- 5: Robolectric's build-system properties ---------------------------------------------------
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
def p = new Properties()
p.setProperty('android_merged_manifest', manifest.absolutePath)
p.setProperty('android_resource_apk', apk.absolutePath)
p.setProperty('android_custom_package', appPackage)
cfg.withWriter('UTF-8') { w -> p.store(w, null) }

// ---- helpers --------------------------------------------------------------------------------------
// AARs are built for aapt2; Debian's aapt (v1) rejects two of its conveniences in values XML.
static String aapt2to1(String xml) {
    xml = xml.replaceAll(/<id(\s+name="[^"]*"\s*)\/>/, '<item type="id"$1/>')           // <id name="x"/>
             .replaceAll(/<id(\s+name="[^"]*"\s*)>\s*<\/id>/, '<item type="id"$1/>')
    // <attr name="android:foo" format="..."/> in a declare-styleable: aapt1 calls it a redefinition
    xml.replaceAll(/<attr\b[^>]*name="android:[^"]*"[^>]*>/) { String tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
}

// "type.field" -> value for every 'static final int' in an R.java (hex or decimal)
static Map rConstants(String text) {
    def map = [:]
    def cls = null
    text.eachLine { line ->
        def c = line =~ /^\s*public\s+static\s+final\s+class\s+(\w+)/
        if (c.find() && c.group(1) != 'R') cls = c.group(1)
        def f = line =~ /static\s+final\s+int\s+(\w+)\s*=\s*(?:\(int\)\s*)?(0x[0-9a-fA-F]+|\d+)\s*;/
        if (f.find() && cls) map["${cls}.${f.group(1)}".toString()] = Long.decode(f.group(2))
    }
    map
}

def fail(String msg) { throw new org.apache.maven.plugin.MojoExecutionException(msg) }
