#!/usr/bin/env bash
# Build step run by pom.xml (antrun, generate-sources): unpacks the AARs that Maven fetched into
# target/aars, puts their classes on the class path (target/classes; the test-only ones in
# target/test-classes), rewrites the few AAR resources that Debian's aapt refuses, then makes
# cn.dorvavia.R and the libraries' R classes with aapt and the resource package that Robolectric reads.
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
unpacked=$target/aar-unpacked
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$gen"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # Debian's aapt (API 29) reads neither API 30+ folders nor a few newer forms of resources.
      find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")[[:space:]]+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]+")#<attr \1#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  case "$name" in
    androidx.test*) classes=$target/test-classes ;;
    *) classes=$target/classes ;;
  esac
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -x 'META-INF/*' -d "$classes" 2>/dev/null || unzip -qo "$jar" -d "$classes"
    # A Kotlin library's top-level functions (core-ktx's bundleOf) are found through its .kotlin_module
    unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || true
  done
  case "$name" in androidx.test*) continue ;; esac
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done

# R packages that the app's code names besides its own (merged as in an Android build).
for pkg in $(cat "$base/tools/r-packages.txt" 2>/dev/null); do packages+=("$pkg"); done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^cn\.dorvavia$' | paste -sd: -)

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_" >&2

# Every library R holds the same ids as cn.dorvavia.R: keep that one whole and make each other one a
# subclass of it (a library's compiled getstatic finds the field in the superclass), which spares javac
# a 2.4 MB copy per package.
main_r=$gen/cn/dorvavia/R.java
sed -i -E 's/public static final class ([a-z_]+) \{/public static class \1 {/; s/public final class R \{/public class R {/' "$main_r"
# The code also reads ids as R.ResourceIds.<name> (cn.dorvavia.R.ResourceIds): the same ids under a second name.
sed -i -E '$ s/^}$/    public static class ResourceIds extends id {}\n}/' "$main_r"
classes_of_r=$(sed -n -E 's/^ *public static class ([a-z_]+) \{.*/\1/p' "$main_r")
find "$gen" -name R.java ! -path "$main_r" | while read -r r; do
  pkg=$(sed -n -E 's/^package ([^;]+);/\1/p' "$r")
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $classes_of_r; do echo "    public static final class $c extends cn.dorvavia.R.$c {}"; done
    echo "}"
  } > "$r"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=cn.dorvavia
PROPS
