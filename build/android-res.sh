#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build without an Android SDK.
# Run by Maven (exec-maven-plugin, phase generate-sources) as
#   bash build/android-res.sh <basedir> <build directory> <application package>
# after maven-dependency-plugin has listed every AAR dependency in <build dir>/aars.txt.
#  1. unpacks each AAR to target/aar/<name>/ and its classes.jar (and non-empty libs/*.jar) into
#     target/classes, so that javac, kotlinc and surefire see them (Maven puts no AAR on a class
#     path);
#  2. copies each AAR's res/ to target/aapt/libres/<n>-<name>/, rewriting what aapt v1 (against
#     the API 29 framework-res.apk) cannot read (see sanitize below);
#  3. runs Debian's aapt once: app res/ first, then the libraries' (--auto-add-overlay, first
#     match wins), writes R.java for the app, the resource apk and the manifest for Robolectric;
#     each library package with an R.txt gets a small R whose classes extend the app's;
#  4. writes com/android/tools/test_config.properties (Robolectric's) into target/test-classes.
# Needs: aapt, android-framework-res and unzip from Debian (installed here when missing and run
# as root), perl (Debian's perl-base).
set -euo pipefail
BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
APP_PACKAGE=${3:?application package}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

need=()
command -v "$AAPT" >/dev/null || need+=(aapt)
[ -f "$FRAMEWORK_RES" ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-res.sh: installing ${need[*]} from Debian"
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
  else
    echo "android-res.sh: needs ${need[*]} (apt-get install ${need[*]})" >&2
    exit 1
  fi
fi

AAR_LIST=$TARGET/aars.txt
AAR_DIR=$TARGET/aar
OUT=$TARGET/aapt
GEN=$TARGET/generated-sources/r
CLASSES=$TARGET/classes
rm -rf "$OUT" "$GEN" "$AAR_DIR"
mkdir -p "$OUT/libres" "$OUT/assets" "$GEN" "$CLASSES" "$AAR_DIR"

# What aapt v1 cannot read in AARs made by aapt2-era tools:
#  - android:lStar (API 31): in a styleable it becomes a local attr android_lStar, so that the
#    library's R.styleable.X_android_lStar field still exists; in colors and styles it is dropped;
#  - <id name=".."/> (aapt v1 wants <item type="id" name=".."/>);
#  - format="..." on a redeclared android: attribute (constraintlayout);
#  - a fraction written as <dimen> (material);
#  - a layout's "@id/x" before x is declared ("@+id/x" declares it);
#  - <macro> resources (material 1.7+): each @macro/x is replaced by the macro's value.
# Resource folders qualified -v30 and up are left out before this (framework-res is API 29).
sanitize() {
  local dir=$1
  find "$dir" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
    s{\s+android:lStar="[^"]*"}{}g;
    s{<item name="android:lStar">[^<]*</item>}{}g;
    s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g;
    s{<attr name="(android:[^"]*)" format="[^"]*"}{<attr name="$1"}g;
    s{<dimen name="([^"]+)">([-0-9.]+%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
  find "$dir" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
  if grep -rq '<macro ' "$dir"; then
    perl -e '
      my $dir = shift; my %m;
      my @files = split /\0/, `find "$dir" -name "*.xml" -print0`;
      for my $f (@files) { open my $h, "<", $f or die; local $/; my $t = <$h>;
        while ($t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) { $m{$1} = $2; } }
      for (1..5) { for my $k (sort keys %m) { $m{$k} =~ s{\@macro/([\w.]+)}{$m{$1}}g; } }
      for my $f (@files) { open my $h, "<", $f or die; local $/; my $t = <$h>; close $h;
        my $o = $t; $t =~ s{\s*<macro name="[^"]+">[^<]*</macro>}{}g;
        $t =~ s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : die "macro $1"}ge;
        if ($t ne $o) { open $h, ">", $f or die; print $h $t; close $h; } }' "$dir"
  fi
}

res_args=()
packages=()
n=0
count=0
# Maven's class path order: the order of the dependencies in the POM comes first
for f in $(tr ':' '\n' < "$AAR_LIST"); do
  [ -f "$f" ] || continue
  count=$((count + 1))
  # <last part of the group>.<artifact>-<version>, e.g. appcompat.appcompat-1.6.1
  lib=$AAR_DIR/$(basename "$(dirname "$(dirname "$(dirname "$f")")")").$(basename "$f" .aar)
  mkdir -p "$lib"
  unzip -qo "$f" -d "$lib" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'R.txt' 'AndroidManifest.xml' \
    || [ $? -eq 11 ]
  # 1. classes
  if [ -f "$lib/classes.jar" ]; then
    unzip -qo "$lib/classes.jar" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]
  fi
  for j in "$lib"/libs/*.jar; do
    if [ -s "$j" ]; then unzip -qo "$j" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' || [ $? -eq 11 ]; fi
  done
  # 2. resources
  if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
    n=$((n + 1))
    dest=$OUT/libres/$(printf '%03d' $n)-$(basename "$lib")
    mkdir -p "$dest"
    for d in "$lib"/res/*/; do
      d=${d%/}
      name=$(basename "$d")
      if [[ $name =~ -v([0-9]+)($|-) ]] && [ "${BASH_REMATCH[1]}" -ge 30 ]; then continue; fi
      cp -r "$d" "$dest/"
    done
    sanitize "$dest"
    res_args+=(-S "$dest")
  fi
  if [ -d "$lib/assets" ]; then cp -r "$lib/assets/." "$OUT/assets/"; fi
  # the library's package, if it has resources of its own (a non-empty R.txt)
  if [ -s "$lib/R.txt" ] && [ -f "$lib/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$lib/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -n "$p" ]; then packages+=("$p"); fi
  fi
done

if [ -d "$BASEDIR/src/main/assets" ]; then cp -r "$BASEDIR/src/main/assets/." "$OUT/assets/"; fi
app_res=()
if [ -d "$BASEDIR/src/main/res" ]; then app_res=(-S "$BASEDIR/src/main/res"); fi
# no manifest merge: the app's manifest is the merged manifest
cp "$BASEDIR/src/main/AndroidManifest.xml" "$OUT/AndroidManifest.xml"

# 3. aapt (v1): the app's res comes first (first match wins), the libraries' are overlays
run_aapt() {
  "$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
    -M "$OUT/AndroidManifest.xml" -I "$FRAMEWORK_RES" \
    "${app_res[@]}" "${res_args[@]}" "$@" -A "$OUT/assets" \
    -J "$GEN" --custom-package "$APP_PACKAGE" -F "$OUT/resources.ap_" --output-text-symbols "$OUT"
}
run_aapt
# Resources a library's R.txt names but the left-out -v30+ folders alone defined (material's
# dynamic colors), or that an old R.txt still lists: placeholders, so that no R field is missing.
mkdir -p "$OUT/placeholders/values"
cat "$AAR_DIR"/*/R.txt 2>/dev/null | perl -e '
  my %have; open my $h, "<", shift or die;
  while (<$h>) { my @f = split; $have{"$f[1] $f[2]"} = 1 if @f >= 3; }
  my %v = (color => "<color name=\"%s\">#00000000</color>", bool => "<bool name=\"%s\">false</bool>",
    dimen => "<dimen name=\"%s\">0dp</dimen>", integer => "<integer name=\"%s\">0</integer>",
    string => "<string name=\"%s\"></string>", id => "<item type=\"id\" name=\"%s\"/>",
    drawable => "<drawable name=\"%s\">#00000000</drawable>", style => "<style name=\"%s\"/>");
  my %seen; my @out;
  while (<STDIN>) { my @f = split; next unless @f >= 3 && $f[0] eq "int";
    my $k = "$f[1] $f[2]"; next if $have{$k} || $seen{$k}++ || !$v{$f[1]};
    (my $n = $f[2]) =~ s/_/./g if $f[1] eq "style"; $n //= $f[2];
    push @out, "  " . sprintf($v{$f[1]}, $f[1] eq "style" ? $n : $f[2]); }
  print "<resources>\n", join("\n", @out), "\n</resources>\n";
  print STDERR scalar(@out), "\n";' "$OUT/R.txt" > "$OUT/placeholders/values/placeholders.xml" 2> "$OUT/placeholders.count"
if [ "$(cat "$OUT/placeholders.count")" != 0 ]; then run_aapt -S "$OUT/placeholders"; fi

# R classes of the libraries. aapt's --extra-packages would write the whole R (2 MB and more)
# once per library; instead each library's R.<type> extends the app's R.<type>, whose fields the
# JVM finds through the superclass (the app's R.<type> classes are made non-final for that).
APP_R=$GEN/${APP_PACKAGE//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$APP_R"
types=$(grep -o 'public static class [a-z_]* {' "$APP_R" | awk '{print $4}')
libs=0
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$p" = "$APP_PACKAGE" ] && continue
  libs=$((libs + 1))
  mkdir -p "$GEN/${p//.//}"
  {
    echo "/* Written by build/android-res.sh: the resources of $p are the app's. */"
    echo "package $p;"
    echo "public final class R {"
    echo "  private R() {}"
    for t in $types; do echo "  public static final class $t extends $APP_PACKAGE.R.$t {}"; done
    echo "}"
  } > "$GEN/${p//.//}/R.java"
done

# 4. Robolectric's configuration, under the name the Android Gradle plugin gives it
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$OUT/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
echo "android-res.sh: $count AARs ($n with res/), $(cat "$OUT/placeholders.count") placeholder resources, R for $APP_PACKAGE and $libs library packages"
