#!/usr/bin/env bash
# Compile src/main/res + every unpacked AAR's res/ with Debian's aapt (v1) against
# framework-res.apk (API 29), writing R.java for the app package, for extra app
# packages and for every library package, plus the resource apk Robolectric loads.
# Usage: tools/aapt.sh <basedir> <builddir> <extra-app-packages, colon separated or "">
set -euo pipefail
base=$1; build=$2; extra_app=${3:-}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install android-framework-res" >&2; exit 1; }
gen=$build/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
args=(-S "$base/src/main/res")
pkgs=()
# AARs unpacked by maven-dependency-plugin into $build/aars/<artifactId>-<version>-aar, sorted for determinism
# aapt 1 does not read two things that AARs built by AGP/aapt2 contain in res/values*/*.xml:
#  - the <id name="x"/> shorthand            -> <item type="id" name="x"/>
#  - format= on a framework attr reused in a declare-styleable (<attr format="dimension"
#    name="android:translationX"/>) -> "already defined": drop the format
#  - forward references to ids in layouts (see below)
sanitized=$build/aapt-res; rm -rf "$sanitized"; mkdir -p "$sanitized"
export LSTAR_LIST=$build/aapt-lstar-styleables.txt; : > "$LSTAR_LIST"
for d in "$build"/aars/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    r="$sanitized/$(basename "$d")"
    cp -r "$d/res" "$r"
    find "$r" -path '*/values*' -name '*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    # android:lStar (API 31, core >= 1.7 ColorStateListItem) is unknown to the API 29 framework:
    # drop it here and put it back into the generated R.styleable arrays after aapt (see below)
    find "$r" -path '*/values*' -name '*.xml' -exec perl -i -ne '
        $s = $1 if /<declare-styleable name="([^"]+)"/;
        if (/<attr name="android:lStar"\s*\/>/) { open(my $o, ">>", "$ENV{LSTAR_LIST}"); print $o "$s\n"; next }
        print' {} +
    # aapt 1 does not allow a forward @id/x to an id declared later in the file with @+id/x
    find "$r" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    args+=(-S "$r")
  fi
  # a library's compiled code refers to <its package>.R: generate it when it has symbols
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
[ -n "$extra_app" ] && pkgs+=(${extra_app//:/ })
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$extra" \
  -F "$build/resources.ap_"
# Re-insert android:lStar (0x01010647 on API 31+, which Robolectric's SDK 35 has) into each
# styleable it was dropped from: keep the array sorted, add <Styleable>_android_lStar, shift indices.
if [ -s "$LSTAR_LIST" ]; then
  sort -u "$LSTAR_LIST" -o "$LSTAR_LIST"
  find "$gen" -name R.java -exec perl -0777 -i -pe '
    BEGIN { open(my $f, "<", "$ENV{LSTAR_LIST}"); @S = grep { length } split /\n/, do { local $/; <$f> }; }
    for my $s (@S) {
      next unless /public static final int\[\] \Q$s\E = \{\s*([^}]*)\};/;
      my @ids = map { hex } grep { length } split /[\s,]+/, $1;
      next if grep { $_ == 0x01010647 } @ids;
      my $p = grep { $_ < 0x01010647 } @ids;
      splice @ids, $p, 0, 0x01010647;
      my $arr = join(", ", map { sprintf "0x%08x", $_ } @ids);
      s/(public static final int\[\] \Q$s\E = \{)\s*[^}]*\};/$1\n            $arr\n        };\n        public static final int ${s}_android_lStar = $p;/;
      s/(public static final int \Q$s\E_(?!android_lStar\b)\w+ = )(\d+);/$1 . ($2 >= $p ? $2 + 1 : $2) . ";"/ge;
    }' {} +
fi
echo "aapt: $(( ${#args[@]} / 2 )) res dirs, R for $(echo "$extra" | tr ':' '\n' | wc -l) extra packages -> $build/resources.ap_"
