#!/usr/bin/env bash
# Builds R for com.LorraVo, com.synozo.grapesmaster and the libraries, the resource apk and
# Robolectric's test_config.properties with Debian's aapt (v1), from src/main/res and the AARs' res.
set -euo pipefail
out=$1
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$out/aapt
rm -rf "$work" "$out/generated-sources/r"
mkdir -p "$work/res" "$out/generated-sources/r"

# Unpack each AAR; its classes go to the main output, androidx.test:monitor's to the test output.
mkdir -p "$out/classes" "$out/test-classes" "$work/aar"
for file in "$out"/aar/*.aar; do
  name=$(basename "$file" .aar)
  mkdir -p "$work/aar/$name" && (cd "$work/aar/$name" && jar xf "$file")
  dest=$out/classes; [ "$name" = monitor ] && dest=$out/test-classes
  for jar in "$work/aar/$name"/classes.jar "$work/aar/$name"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$dest" && jar xf "$jar" && rm -rf META-INF module-info.class)
  done
done

res_args=(-S "$root/src/main/res")
asset_args=()
packages=(com.synozo.grapesmaster)
for aar in "$work"/aar/*/; do
  name=$(basename "$aar")
  [ "$name" = monitor ] && continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  case $pkg in androidx.cardview|androidx.lifecycle.runtime|'') ;; *) packages+=("$pkg") ;; esac
  [ -d "$aar/assets" ] && asset_args+=(-A "$aar/assets")
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  cp -r "$aar/res" "$work/res/$name"
  # The three fix-ups that aapt v1 needs on the libraries' res (aapt2 shorthand, re-declared
  # android: attrs, ids referred to before they are declared).
  find "$work/res/$name" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"\s*/>#<attr name="\1"/>#g' {} +
  find "$work/res/$name" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  res_args+=(-S "$work/res/$name")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" -I "$framework" \
  -J "$out/generated-sources/r" --extra-packages "$extra" -F "$out/resources.apk"

# The committed R classes of cardview and lifecycle-runtime keep their ids (attrs aside): check them.
aapt dump resources "$out/resources.apk" > "$work/dump.txt"
for f in "$root"/src/main/java/androidx/cardview/R.java "$root"/src/main/java/androidx/lifecycle/runtime/R.java; do
  awk '/static final class/{t=$5} /static final int [A-Za-z_]+ = [0-9]+;/{if (t!="attr" && t!="styleable") {gsub(/;/,""); print t, $5, $7}}' "$f"
done | while read -r type name id; do
  hex=$(printf '0x%08x' "$id")
  grep -qE "spec resource $hex com\.LorraVo:$type/${name//_/[._]}:" "$work/dump.txt" \
    || { echo "aapt.sh: $type/$name is not $hex in the resource apk" >&2; exit 1; }
done

mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.LorraVo
PROPS
