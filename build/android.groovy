// Runs in Maven (gmavenplus, phase initialize) after dependency resolution.
// 1) every resolved AAR: unzip once to target/aar/<g>_<a>/, then make the Maven artifact point at its classes.jar
//    with the "jar" handler, so Maven itself puts it on the compile/test class paths (kotlinc, kapt, javac, surefire).
//    runtime-scoped artifacts are promoted to compile scope (KMP root POMs list most deps as runtime).
// 2) aapt (v1, Debian) compiles src/main/res + every AAR's res/ (filtered copy, build/filter-res.groovy) into
//    target/resources.ap_, generates the app's R.java, and R.java for each AAR package from that AAR's R.txt
//    (ids taken from aapt's R.txt) into target/generated-sources/r.
// 3) writes com/android/tools/test_config.properties for Robolectric into target/test-classes.
import org.apache.maven.artifact.handler.manager.ArtifactHandlerManager
import org.apache.maven.artifact.DefaultArtifact
import groovy.ant.AntBuilder

def log = { String s -> println "[android.groovy] " + s }
File target = new File(project.build.directory)
File aarRoot = new File(target, 'aar')
def jarHandler = session.container.lookup(ArtifactHandlerManager).getArtifactHandler('jar')
def ant = new AntBuilder()
long t0 = System.currentTimeMillis()

// 0) src/main/java -> target/src-java (what kapt, kotlinc and javac read), minus the globs in property
//    android.pregenerated.excludes: annotation-processor output (Dagger/Hilt/Room) already present in the source tree
//    is left out so kapt regenerates it instead of failing with "duplicate class"; also the files of
//    android.design.excludes (kept out by design, see README) and android.temporary.excludes (not compiling yet)
String pregen = ['android.pregenerated.excludes', 'android.design.excludes', 'android.temporary.excludes'].collect { project.properties[it] ?: '' }.join(' ')
File srcOut = new File(target, 'src-java')
def ex = pregen.split(/[,\s]+/).findAll { it }
ant.sync(todir: srcOut) { fileset(dir: new File(project.basedir, 'src/main/java')) { ex.each { exclude(name: it) } } }
log "src/main/java -> ${srcOut} without ${ex}"

def libs = []          // [name, package, resDir]
def extra = []
project.artifacts.each { a ->
  if (a.type == 'aar') {
    File dir = new File(aarRoot, "${a.groupId}_${a.artifactId}")
    File stamp = new File(dir, '.from')
    if (!stamp.exists() || stamp.text != a.file.path) {
      ant.delete(dir: dir, quiet: true)
      ant.unzip(src: a.file, dest: dir)
      stamp.text = a.file.path
    }
    File cj = new File(dir, 'classes.jar')
    if (!cj.exists()) { ant.jar(destfile: cj) { } }
    a.file = cj
    a.artifactHandler = jarHandler
    File libsDir = new File(dir, 'libs')
    if (libsDir.isDirectory()) libsDir.eachFileMatch(~/.*\.jar/) { j ->
      def x = new DefaultArtifact(a.groupId, a.artifactId + '-libs-' + j.name, a.versionRange, a.scope, 'jar', null, jarHandler)
      x.file = j; x.resolved = true; extra << x
    }
    if (a.scope != 'test') {
      def m = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/
      File res = new File(dir, 'res')
      libs << [a.groupId + ':' + a.artifactId, m ? m[0][1] : null, (res.isDirectory() && res.list().length > 0) ? res : null]
    }
  }
  if (a.scope == 'runtime') a.scope = 'compile'
}
project.artifacts.addAll(extra)
log "AARs on class path: ${libs.size()} (+${extra.size()} libs/*.jar), ${System.currentTimeMillis() - t0} ms"

// ---- resources ----
File manifest = new File(project.basedir, project.properties['android.manifest'] ?: 'src/main/AndroidManifest.xml')
File appRes = new File(project.basedir, 'src/main/res')
File rDir = new File(target, 'generated-sources/r')
File apk = new File(target, 'resources.ap_')
File resStamp = new File(target, 'aapt.stamp')
String fw = project.properties['android.framework.res'] ?: '/usr/share/android-framework-res/framework-res.apk'
def pkgs = libs.collect { it[1] }.findAll { it }.unique()
def resDirs = libs.collect { it[2] }.findAll { it }

// newest input timestamp (app res + manifest); AAR dirs only change when versions change (stamp text)
long newest = [manifest, new File(project.basedir, "build/android.groovy"), new File(project.basedir, "build/filter-res.groovy"), new File(project.basedir, "pom.xml")]*.lastModified().max()
if (appRes.isDirectory()) appRes.eachFileRecurse { if (it.lastModified() > newest) newest = it.lastModified() }
String props_pkg = (manifest.text =~ /package="([^"]+)"/)[0][1]
String key = (pkgs + resDirs*.path).join('\n')
if (!apk.exists() || !resStamp.exists() || resStamp.text != key || apk.lastModified() < newest) {
  // copy + filter library res for aapt v1 / API 29 (see RECIPE.md); filtered copies in target/aar-res/
  File filtered = new File(target, 'aar-res')
  ant.delete(dir: filtered, quiet: true)
  def fixedDirs = []
  libs.findAll { it[2] }.each { l ->
    File dst = new File(filtered, l[0].replace(':', '_'))
    ant.copy(todir: dst) { fileset(dir: l[2]) }
    fixedDirs << dst
  }
  def filterScript = new File(project.basedir, 'build/filter-res.groovy')
  if (filterScript.exists()) new GroovyShell(this.class.classLoader, new Binding([dirs: fixedDirs, log: log])).evaluate(filterScript)
  ant.delete(dir: rDir, quiet: true); rDir.mkdirs()
  def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
             '-M', manifest.path, '-I', fw, '-J', rDir.path, '-F', apk.path]
  if (appRes.isDirectory()) cmd += ['-S', appRes.path]
  fixedDirs.each { cmd += ['-S', it.path] }
  File assets = new File(project.basedir, 'src/main/assets')
  if (assets.isDirectory()) cmd += ['-A', assets.path]
  cmd += ['--output-text-symbols', target.path]     // target/R.txt: every symbol with its final id
  new File(target, 'aapt.cmd').text = cmd.join(' ')
  long t1 = System.currentTimeMillis()
  def p = cmd.execute()
  def out = new StringBuilder(), err = new StringBuilder()
  p.consumeProcessOutput(out, err); int rc = p.waitFor()
  new File(target, 'aapt.log').text = out.toString() + err.toString()
  if (rc != 0) { System.err.println(err.toString().readLines().take(60).join('\n')); throw new RuntimeException("aapt failed rc=$rc, see target/aapt.log, command in target/aapt.cmd") }
  // library R classes: only the symbols each AAR lists in its R.txt, with the ids aapt gave them (like AGP does)
  def appSyms = [:]
  new File(target, 'R.txt').eachLine { ln -> def m = ln =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; if (m) appSyms[m[0][2] + '/' + m[0][3]] = m[0] }
  def byPkg = [:].withDefault { new LinkedHashMap() }
  libs.findAll { it[1] }.each { l ->
    File rtxt = new File(aarRoot, l[0].replace(':', '_') + '/R.txt')
    if (!rtxt.exists()) return
    rtxt.eachLine { ln -> def m = ln =~ /^(int(?:\[\])?) (\w+) (\w+) (.*)$/; if (m) { def k = m[0][2] + '/' + m[0][3]; byPkg[l[1]][k] = appSyms[k] ?: m[0] } }
  }
  byPkg.each { pkg, syms ->
    if (pkg == props_pkg) return
    def types = syms.values().groupBy { it[2] }
    File rOut = new File(rDir, pkg.replace('.', '/') + '/R.java'); rOut.parentFile.mkdirs()
    rOut.withWriter { w ->
      w << "package $pkg;\n\npublic final class R {\n"
      types.each { t, list ->
        w << "  public static final class $t {\n"
        list.each { m -> w << "    public static ${m[1]} ${m[3]} = ${m[1] == 'int[]' ? 'new int[]' + m[4] : m[4]};\n" }
        w << "  }\n"
      }
      w << "}\n"
    }
  }
  log "library R classes: ${byPkg.size()} packages, ${byPkg.values()*.size().sum()} fields"
  resStamp.text = key
  log "aapt: ${resDirs.size()} library res dirs, ${pkgs.size()} R packages, ${System.currentTimeMillis() - t1} ms"
} else log "aapt: up to date"
project.addCompileSourceRoot(rDir.path)
project.addCompileSourceRoot(new File(project.basedir, 'stubs/android').path)   // stand-ins compiled into the app
project.addTestCompileSourceRoot(new File(project.basedir, 'stubs/server').path) // stand-in API server, started by the tests

// ---- Robolectric: binary resources from the .ap_ ----
File tc = new File(target, 'test-classes/com/android/tools/test_config.properties')
tc.parentFile.mkdirs()
def props = new Properties()
props['android_merged_manifest'] = manifest.path
props['android_resource_apk'] = apk.path
props['android_merged_assets'] = new File(project.basedir, 'src/main/assets').path
props['android_custom_package'] = (manifest.text =~ /package="([^"]+)"/)[0][1]
tc.withWriter { props.store(it, 'generated by build/android.groovy') }
log "done in ${System.currentTimeMillis() - t0} ms"
