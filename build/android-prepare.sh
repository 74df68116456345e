#!/usr/bin/env bash
# Turn the AAR files that maven-dependency-plugin:copy-dependencies put under
# target/aar-files/{main,test} into something javac/kotlinc/Robolectric can use, then run aapt.
#  1. each AAR is extracted to target/aars/<groupId.artifactId-version>/ (res, manifest, jars)
#  2. classes.jar (+ libs/*.jar) of main AARs are exploded into target/aar-classes and copied into target/classes,
#     those of test-only AARs (androidx.test:monitor ...) into target/test-classes
#     AAR res and a copy of src/main/res (target/res-main) are rewritten for aapt v1 (fix_res)
#  3. aapt (Debian's aapt 10) generates R.java for the app package, our own library packages
#     (--extra-packages) and the package of every AAR with resources, and the binary
#     resource apk target/resources.ap_ that Robolectric loads (test_config.properties)
#  4. ButterKnife R2 (R with the same constant ids) for each package in <R2 packages>
# usage: android-prepare.sh <basedir> <build dir> <extra packages a:b:c> <framework-res.apk> <R2 packages a:b:c>
set -euo pipefail
BASEDIR=$1
TARGET=$2
EXTRA_PKGS=$3
FRAMEWORK=$4
R2_PKGS=${5:-}

AARS="$TARGET/aars"
GEN="$TARGET/generated-sources/r"
APK="$TARGET/resources.ap_"
CLASSES="$TARGET/classes"
TEST_CLASSES="$TARGET/test-classes"

command -v unzip >/dev/null || { echo "android-prepare.sh: 'unzip' is required (apt-get install unzip)" >&2; exit 1; }
command -v aapt >/dev/null || { echo "android-prepare.sh: 'aapt' is required (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prepare.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

extract() {  # extract <zip> <dir> [unzip patterns / -x excludes...]
  local zip=$1 dir=$2; shift 2
  mkdir -p "$dir"
  unzip -q -o "$zip" "$@" -d "$dir" || [ $? -eq 11 ]  # 11 = no matching entries
}

rm -rf "$AARS" "$GEN"
mkdir -p "$AARS" "$GEN" "$CLASSES" "$TEST_CLASSES"
shopt -s nullglob

rm -rf "$TARGET/aar-classes"
for scope in main test; do
  out=$TARGET/aar-classes; [ $scope = test ] && out=$TEST_CLASSES
  for aar in "$TARGET/aar-files/$scope"/*.aar; do
    name=$(basename "$aar" .aar)
    d="$AARS/$scope/$name"
    extract "$aar" "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml'
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && extract "$j" "$out" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
    done
  done
done

# a clean copy of the AAR classes stays in aar-classes (class path of quick compiles outside Maven)
cp -r "$TARGET/aar-classes/." "$CLASSES/"

# ---- make AAR resources digestible for aapt v1 (they were written for aapt2) ----
fix_res() {
  local res=$1
  # qualifiers for API 30+ can only reference attributes/resources that API-29 framework-res lacks
  find "$res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -E -i \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]+)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # aapt v1 cannot resolve forward references to ids declared later with @+id
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}
for d in "$AARS"/main/*/res; do fix_res "$d"; done
# our own resources were written for aapt2 too (e.g. forward "@id/" references): sanitize a copy
OWN_RES="$TARGET/res-main"
rm -rf "$OWN_RES"; cp -r "$BASEDIR/src/main/res" "$OWN_RES"; fix_res "$OWN_RES"

# ---- aapt ----
# own resources first: aapt gives the left-most -S directory precedence
res_args=(-S "$OWN_RES")
pkgs=()
[ -n "$EXTRA_PKGS" ] && pkgs+=("$EXTRA_PKGS")
for d in "$AARS"/main/*/; do
  d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    [ -n "$pkg" ] && pkgs+=("$pkg")
  elif [ -n "$pkg" ] && [ -f "$d/classes.jar" ] && unzip -p "$d/classes.jar" | grep -acF "${pkg//.//}/R\$" >/dev/null; then
    pkgs+=("$pkg")   # no resources of its own, but its code reads its (non-namespaced) R class
  fi
done
mapfile -t pkgs < <(printf '%s\n' "${pkgs[@]}" | tr ':' '\n' | sort -u)
extra=$(IFS=:; echo "${pkgs[*]}")

asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")
for a in "$AARS"/main/*/assets; do
  [ -n "$(ls -A "$a")" ] && asset_args+=(-A "$a")   # aapt 10 accepts several -A
done

echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R packages: $extra"
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$APK"
echo "aapt: wrote $APK and $(find "$GEN" -name R.java | wc -l) R.java files"

for p in ${R2_PKGS//:/ }; do
  d="$GEN/${p//.//}"
  sed -e 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
